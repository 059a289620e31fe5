package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A banner over a hot channel's feed, with its picture and the link it opens.
 */
public class Banner implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("imageUrl")
    public String mImageUrl;
    @SerializedName("link")
    public String mLink;
}
