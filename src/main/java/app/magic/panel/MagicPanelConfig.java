package app.magic.panel;

/**
 * What a magic face panel is shown for.
 */
public final class MagicPanelConfig {
    private MagicPanelConfig() {
    }

    /** The page the panel's faces are applied on: the camera, or a live room (LIVE). */
    public enum DownloadState {
        CAMERA,
        LIVE
    }
}
