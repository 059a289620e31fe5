package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The style of a photo's PLC entry (the app or action card under the photo), with the time it
 * was cached: the strong style (a card) and the weak one (a strip), and the ad tracking data.
 */
public class PlcEntryStyleInfo implements Serializable {
    @SerializedName("cachedTime")
    public long mCachedTime;
    @SerializedName("bizType")
    public int mBizType;
    /** The server asks for the old style: the slide page binds no entry. */
    @SerializedName("forceShowOldKuaixiang")
    public boolean mForceShowOldKuaixiang;
    @SerializedName("styleInfo")
    public StyleInfo mStyleInfo;
    @SerializedName("eventTrackData")
    public EventTrackData mEventTrackData;

    public static class StyleInfo implements Serializable {
        @SerializedName("appName")
        public String mAppName;
        @SerializedName("appIconUrl")
        public String mAppIconUrl;
        @SerializedName("packageName")
        public String mPackageName;
        @SerializedName("strongStyleTemplateInfo")
        public StrongStyleInfo mStrongStyleTemplateInfo;
        @SerializedName("weakStyleTemplateInfo")
        public WeakStyleInfo mWeakStyleTemplateInfo;
    }

    public static class StrongStyleInfo implements Serializable {
        @SerializedName("styleType")
        public int mStyleType;
        @SerializedName("title")
        public String mTitle;
    }

    public static class WeakStyleInfo implements Serializable {
        @SerializedName("styleType")
        public int mStyleType;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("actionInfo")
        public ActionInfo mActionInfo;
    }

    public static class ActionInfo implements Serializable {
        @SerializedName("actionUrl")
        public String mActionUrl;
    }

    public static class EventTrackData implements Serializable {
        @SerializedName("adEventTrackData")
        public AdEventTrackData mAdEventTrackData;
    }

    public static class AdEventTrackData implements Serializable {
        @SerializedName("trafficSource")
        public String mTrafficSource;
    }
}
