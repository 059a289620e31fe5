package app.slideplay.config;

/**
 * Whether the slide pages run in their degraded mode (lighter players and effects), set when the
 * home opens on the featured tab and cleared by the slide home.
 */
public final class DegradeConfig {
    public static boolean needDegrade;

    private DegradeConfig() {
    }

    public static void setNeedDegrade(boolean degrade) {
        needDegrade = degrade;
    }
}
