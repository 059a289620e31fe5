package live.push.config;

/**
 * What the anchor's stream is pushed with: the stream's id and whether it goes through a
 * free-traffic CDN.
 */
public class LivePushConfig {
    public String mLiveStreamId;
    public boolean mExpectFreeTraffic;
    public boolean mIsFreeTrafficCdn;

    public String getLiveStreamId() {
        return mLiveStreamId;
    }
}
