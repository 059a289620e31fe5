package com.kuaishou.android.model.mix;

import app.feed.model.meta.KsOrderIdCollection;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What every feed carries: its id and type, caption, time, place, and the tags the logs and
 * recommendations read.
 */
public class CommonMeta implements Serializable {
    @SerializedName("id")
    public String mId;
    /** The FeedType number. */
    @SerializedName("type")
    public int mType;
    @SerializedName("caption")
    public String mCaption;
    /** Creation time, in milliseconds. */
    @SerializedName("timestamp")
    public long mCreated;
    @SerializedName("location")
    public String mLocation;
    /** Distance from the viewer, in meters, when the feed is near. */
    @SerializedName("distance")
    public Double mDistance;
    @SerializedName("exp_tag")
    public String mExpTag;
    @SerializedName("serverExpTag")
    public String mServerExpTag;
    @SerializedName("llsid")
    public String mListLoadSequenceID;
    @SerializedName("recoReason")
    public String mRecoReason;
    @SerializedName("shareInfo")
    public String mShareInfo;
    /** FeedInfo's FLAG_ bits. */
    @SerializedName("feedFlag")
    public int mFeedFlag;
    @SerializedName("forwardStatsParams")
    public java.util.Map<String, String> mForwardStatsParams;
    @SerializedName("ksOrderId")
    public String mKsOrderId;
    public transient KsOrderIdCollection mKsOrderIdCollection;
    /** The feed's place in the list that shows it. */
    public transient int mPosition;
    /** Whether the feed has been shown on screen. */
    public transient boolean mShowed;
    private transient RankFeatures mRankFeatures;

    /** What the viewer did with the feed, for the ranking. */
    public RankFeatures getRankFeatures() {
        if (mRankFeatures == null) {
            mRankFeatures = new RankFeatures();
        }
        return mRankFeatures;
    }

    @SerializedName("storyUserInfo")
    private StoryUserInfo mStoryUserInfo;

    /** How the viewer relates to the author of this story moment, as the server tells it. */
    public StoryUserInfo getStoryUserInfo() {
        if (mStoryUserInfo == null) {
            mStoryUserInfo = new StoryUserInfo();
        }
        return mStoryUserInfo;
    }

    public static class StoryUserInfo implements Serializable {
        /** 0: none, 3: following (StoryRelationType). */
        @SerializedName("relationType")
        public int mRelationType;
    }

    public static class RankFeatures {
        public boolean shared;
        /** The part of the video that was in the cache when it played, 0 to 1. */
        public float cachedPercent;
    }
}
