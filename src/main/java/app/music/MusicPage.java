package app.music;

import java.io.Serializable;

/**
 * A page of music items with its cursor.
 */
public class MusicPage implements Serializable {
    public java.util.List<Object> mItems;
    public String mCursor;
}
