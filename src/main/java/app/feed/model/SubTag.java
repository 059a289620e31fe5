package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tag of a hot channel's feed; index is its 1-based place among the tags.
 */
public class SubTag implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    public transient int index;
}
