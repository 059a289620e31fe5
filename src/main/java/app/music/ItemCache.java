package app.music;

import java.io.Serializable;

/**
 * A page of music items with its cursor.
 */
public class ItemCache implements Serializable {
    public java.util.List<Object> mItems;
    public String mCursor;
}
