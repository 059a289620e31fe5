package live.model;

/**
 * The live stream a user is on, as shown beside the user: its id, its experiment tag, and
 * whether the tip has really been shown.
 */
public class LiveTipInfo {
    public String mLiveStreamId;
    public String mExptag;
    public boolean mRealShown;
}
