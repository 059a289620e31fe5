/*
 * Holds the stream's id, the traffic flags, the encoder numbers, the pre-push response and the
 * host list as plain public fields. The setters only assign and check no ranges. getLiveStreamId
 * is what the push page reads to name the room and the long connection's target.
 */
package live.push.config;

/**
 * What the anchor's stream is pushed with: the stream's id and whether it goes through a
 * free-traffic CDN.
 */
public class LivePushConfig {
    public String mLiveStreamId;
    public boolean mExpectFreeTraffic;
    public boolean mIsFreeTrafficCdn;
    public int mFps;
    public int mMaxVideoBitrate;
    public int mInitVideoBitrate;
    public int mMinVideoBitrate;
    public int mAudioBitrate;
    public int mIFrameIntervalMS;
    public int mResolution;
    public String mVideoConfig;
    public com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse mPrePushResponse;
    public boolean mIsPushOrigin;
    public java.util.List<String> mHosts;

    public void setFps(int fps) {
        mFps = fps;
    }

    public void setMaxVideoBitrate(int bitrate) {
        mMaxVideoBitrate = bitrate;
    }

    public void setInitVideoBitrate(int bitrate) {
        mInitVideoBitrate = bitrate;
    }

    public void setMinVideoBitrate(int bitrate) {
        mMinVideoBitrate = bitrate;
    }

    /**
     * Only the reference is stored, so later changes the caller makes to the list show here too.
     */
    public void setHosts(java.util.List<String> hosts) {
        mHosts = hosts;
    }

    public String getLiveStreamId() {
        return mLiveStreamId;
    }
}
