package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entrance to a hot channel's sub-channel, shown over its feed.
 */
public class SubEntrance implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
}
