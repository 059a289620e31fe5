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
    @SerializedName("landingPageInfo")
    public LandingPageInfo mLandingPageInfo;
    public transient boolean mHasFeedActionItemShown;

    /** The ad's landing page. */
    public static class AdData implements Serializable {
        @SerializedName("landingPageStyle")
        public LandingPageStyle mLandingPageStyle = LandingPageStyle.DEFAULT;
        /** How long the ad's action bar shows, in ms (-1: no limit). */
        @SerializedName("actionBarShowTime")
        public long mActionBarShowTime = -1;
        /** The pop-up landing page's height, in percent of the screen. */
        @SerializedName("popLandingPageHeightPct")
        public int mPopLandingPageHeightPct = -1;
        /** The landing page loads under the video as a card before it is asked for. */
        @SerializedName("webCardPreload")
        public boolean mWebCardPreload;
        /** A swipe to the left opens the web card instead of the author's profile. */
        @SerializedName("webCardSwipe")
        public boolean mWebCardSwipe;
        /** The splash ad this feed ad also was. */
        @SerializedName("splashInfo")
        public SplashInfo mSplashInfo;
        /** The video plays on without a pause button. */
        @SerializedName("disablePlayControl")
        public boolean mDisablePlayControl;
        /** The page keeps one web fragment for the landing page while the user slides. */
        @SerializedName("recycleWeb")
        public boolean mRecycleWeb;
    }

    /** How an ad's landing page opens: its interaction type (1: a mask over the video first). */
    public static class LandingPageInfo implements java.io.Serializable {
        @com.google.gson.annotations.SerializedName("landingPageInteractionType")
        public int mLandingPageInteractionType;
    }
}
