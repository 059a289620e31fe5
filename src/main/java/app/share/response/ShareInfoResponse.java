package app.share.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How the server wants a photo shared: the link, title, description and cover to use.
 */
public class ShareInfoResponse implements Serializable {
    @SerializedName("shareUrl")
    public String mShareUrl;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("desc")
    public String mDescription;
    @SerializedName("coverUrl")
    public String mCoverUrl;
}
