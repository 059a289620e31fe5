package app.main.host.gamecenter.sogame.ztgame.ad.cache;

/**
 * The reward ads the game server gave the mini games.
 */
public final class AdCache {
    private AdCache() {
    }

    /** A reward ad's page, sub-page and extra info. */
    public static class AdCacheInfo {
        public String pageId;
        public String subPageId;
        public String extraInfo;
    }
}
