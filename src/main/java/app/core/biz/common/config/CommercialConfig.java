package app.core.biz.common.config;

/** The commercial pages' switches: whether a shop's location preview is turned off. */
public final class CommercialConfig {
    public static boolean previewDisabled;

    private CommercialConfig() {
    }
}
