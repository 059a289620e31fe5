package app.gamecenter.download;

/**
 * A request to the game center's downloader: which game to fetch from where and what to do with
 * its download, with the download records it reports back.
 */
public class DownloadParams {

    public enum DownloadAction {
        START,
        RESUME,
        PAUSE,
        STOP
    }

    /**
     * A game's download record. mStage is one of "start", "progress", "resume", "pause", "wait",
     * "error", "cancel" and "complete".
     */
    public static class DownloadInfo {
        public String mGameId;
        public String mUrl;
        public String mGameIcon;
        public String mPackageName;
        public String mGameName;
        public String mStatsticData;
        public String mStage;
        public long mSoFarBytes;
        public long mTotalBytes;

        /** Percent received, 0 while the size is unknown. */
        public int getPercent() {
            return mTotalBytes <= 0 ? 0 : (int) (mSoFarBytes * 100 / mTotalBytes);
        }
    }

    /** A download's progress as the web bridge reports it. */
    public static class ParamsDownloadInfo {
        /** The game the download is of. */
        public String mGameId;
        public int mResult;
        public String mStage;
        public long mNetSpeed;
        public long mTotalBytes;
        public long mSoFarBytes;
        public int mPercent;
        public String mMsg;
    }

    public String mDownloadId;
    public String mDownloadUrl;
    public String mGameIconUrl;
    public String mPackageName;
    public String mGameName;
    public String mLogParam;
    public DownloadAction mAction;
}
