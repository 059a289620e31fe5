package app.feed.model.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed's play state kept in its extras: the urls per quality, the quality in use and whether
 * free-traffic CDNs are used.
 */
public class PlayInfo {
    public List<QualityUrls> mQualityPlayUrls = new ArrayList<>();
    public int mCurrentQuality;
    public boolean mIsUseFreeTraffic;
    public String mLiveStreamId;
    public String mGameId;
}
