package com.kuaishou.android.model.ads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The ad a photo carries: what it shows and where it leads. A feed holds it among its extras under
 * "AD".
 */
public class PhotoAdvertisement implements Serializable {

    /** Who serves the ad. */
    public enum AdGroup {
        DEFAULT,
        THIRD_PLATFORM
    }

    /** How the ad page opens. */
    public enum LandingPageStyle {
        DEFAULT,
        WEB_POP_UP_WINDOW
    }

    @SerializedName("adGroup")
    public AdGroup mAdGroup = AdGroup.DEFAULT;
    @SerializedName("itemTitle")
    public String mItemTitle;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("sourceDescription")
    public String mSourceDescription;
    @SerializedName("packageName")
    public String mPackageName;
    @SerializedName("appName")
    public String mAppName;
    @SerializedName("appIconUrl")
    public String mAppIconUrl;
    @SerializedName("displayType")
    public int mDisplayType;
    @SerializedName("adData")
    public AdData mAdData;
    public transient boolean mHasFeedActionItemShown;

    /** The ad's landing page. */
    public static class AdData implements Serializable {
        @SerializedName("landingPageStyle")
        public LandingPageStyle mLandingPageStyle = LandingPageStyle.DEFAULT;
    }

    /** How an ad's landing page opens: its interaction type (1: a mask over the video first). */
    public static class LandingPageInfo implements java.io.Serializable {
        @com.google.gson.annotations.SerializedName("landingPageInteractionType")
        public int mLandingPageInteractionType;
    }
}
