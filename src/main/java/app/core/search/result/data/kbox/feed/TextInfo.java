package app.core.search.result.data.kbox.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text a search card shows.
 */
public class TextInfo implements Serializable {
    @SerializedName("text")
    public String mText;
}
