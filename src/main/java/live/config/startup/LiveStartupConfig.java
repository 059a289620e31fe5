package live.config.startup;

/**
 * The live part's startup configs (each kept by RemoteConfig under its class's simple name).
 */
public final class LiveStartupConfig {
    private LiveStartupConfig() {
    }

    /** The PK rank game's settings ("PkRankSettings"). */
    public static class PkRankSettings {
        public LivePkRankConfig mLivePkRankConfig = new LivePkRankConfig();
    }

    /** How long a match may take, and how long after a game's deadline its end is waited for. */
    public static class LivePkRankConfig {
        public long mMatchTimeoutMillis;
        public long mVoteEndWaitTimeoutMillis;
    }
}
