package app.share.config;

/**
 * The share panel's settings by their kind (3: a link to a message).
 */
public final class ShareConfigFactory {
    /** A share panel's settings. */
    public static class ShareConfig {
        public final int type;

        public ShareConfig(int type) {
            this.type = type;
        }
    }

    private ShareConfigFactory() {
    }

    public static ShareConfig create(int type) {
        return new ShareConfig(type);
    }
}
