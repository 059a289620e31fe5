package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A banner ad: its picture's size and address, the page it opens, and its id.
 */
public class Advertisement {
    @SerializedName("id")
    public String mId;
    @SerializedName("width")
    public int mWidth;
    @SerializedName("height")
    public int mHeight;
    @SerializedName("imageUrl")
    public String mImageUrl;
    @SerializedName("url")
    public String mUrl;
}
