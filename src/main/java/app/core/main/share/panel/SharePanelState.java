package app.core.main.share.panel;

/** Whether a share panel shows now, and the configuration it was opened with (set by the panel). */
public final class SharePanelState {
    /** A share panel's configuration. */
    public static class Config {
    }

    public static Config config;
    public static boolean showing;

    private SharePanelState() {
    }
}
