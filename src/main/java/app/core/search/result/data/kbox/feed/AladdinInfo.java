package app.core.search.result.data.kbox.feed;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * The icon and text a search result card leads with.
 */
public class AladdinInfo implements Serializable {
    @SerializedName("iconUrls")
    public CDNUrl[] mIconUrls;
    @SerializedName("text")
    public TextInfo mAladdinText;
    /** Where a tap on it leads. */
    @SerializedName("linkUrl")
    public String mLinkUrl;
}
