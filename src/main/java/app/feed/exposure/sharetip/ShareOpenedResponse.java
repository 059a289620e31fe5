package app.feed.exposure.sharetip;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer about a share someone opened: the tip to show the sharer.
 */
public class ShareOpenedResponse {
    @SerializedName("text")
    public String mText;
}
