package app.core.main.camera.ktv.record.event;

/**
 * Posted when the KTV page's record mode changes.
 */
public class KtvModeEvent {
    public final int mMode;

    public KtvModeEvent(int mode) {
        this.mMode = mode;
    }
}
