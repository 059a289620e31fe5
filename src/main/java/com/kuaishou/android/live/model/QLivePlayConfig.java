package com.kuaishou.android.live.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How to play a live stream: its addresses (plain, per resolution, adaptive manifests), the
 * server race, and the stream's kind.
 */
public class QLivePlayConfig implements Serializable {
    @SerializedName("liveStreamId")
    public String mLiveStreamId;
    @SerializedName("serverExpTag")
    public String mServerExpTag;
    /** The LiveStreamType number: video or audio. */
    @SerializedName("streamType")
    public int mStreamType;
    @SerializedName("patternType")
    public int mPatternType;
    @SerializedName("playUrls")
    public List<CDNUrl> mPlayUrls;
    @SerializedName("multiResolutionPlayUrls")
    public List<app.live.basic.model.play.LiveMultiResUrls> mMultiResolutionPlayUrls;
    @SerializedName("liveAdaptiveManifest")
    public List<app.live.basic.model.play.LiveAdaptiveManifest> mLiveAdaptiveManifests;
    @SerializedName("horseRace")
    public Race mRace;
    @SerializedName("stat")
    public Stat mStat = new Stat();
    @SerializedName("hardwareDecoding")
    public boolean mShouldUseHardwareDecoding;
    @SerializedName("cdnOverload")
    public boolean mIsCdnOverload;
    /** The hosts the play request may go to. */
    public transient List<String> mHosts;
    /** How long the play config request took, in milliseconds. */
    public transient long mRequestCostTime;

    public String getLiveStreamId() {
        return mLiveStreamId;
    }

    public List<CDNUrl> getPlayUrls() {
        return mPlayUrls;
    }

    public List<app.live.basic.model.play.LiveMultiResUrls> getMultiResolutionPlayUrls() {
        return mMultiResolutionPlayUrls;
    }

    public Race getHorseRace() {
        return mRace;
    }

    public void setHosts(List<String> hosts) {
        mHosts = hosts == null ? null : new ArrayList<>(hosts);
    }

    /** Who pushes the stream. */
    public static class Stat implements Serializable {
        /** "PC" for a stream pushed from a computer. */
        @SerializedName("clientId")
        public String mClientId;
    }
}
