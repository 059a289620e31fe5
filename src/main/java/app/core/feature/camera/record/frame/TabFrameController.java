package app.core.feature.camera.record.frame;

/**
 * The record page's frame modes as its tabs switch them.
 */
public final class TabFrameController {
    private TabFrameController() {
    }

    /** Told when the frame mode changes. */
    public interface FrameListener {
        void onFrameModeChanged(int frameMode);
    }

    /** The tab switch between frame modes: whether it may switch. */
    public static class TabSwitcher {
        public boolean switchEnabled = true;

        public void setSwitchEnabled(boolean enabled) {
            switchEnabled = enabled;
        }
    }
}
