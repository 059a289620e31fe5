package model.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** When and how the share guides show, as the server's config sets it. */
public class ShareGuideConfig implements Serializable {
    @SerializedName("photoShareGuide")
    public boolean mPhotoShareGuide;
    @SerializedName("enableShowShareGuide")
    public boolean mEnableShowShareGuide;
    @SerializedName("popGuideEnabled")
    public boolean mPopGuideEnabled = true;
    /** Seconds before the guide of one's own photo shows. */
    @SerializedName("delay")
    public long mDelay = 3;
    @SerializedName("thirdPartyPlatform")
    public int mThirdPartyPlatform = 5;
    @SerializedName("displayDurationMs")
    public long mDisplayDurationMs = 5000;
    @SerializedName("displayDelayMs")
    public long mDisplayDelayMs = 10000;

    /** The guides by what starts them. */
    @SerializedName("items")
    public java.util.List<ShareGuideItem> mItems;

    public boolean canSharePopGuideShow() {
        return mPopGuideEnabled;
    }
}
