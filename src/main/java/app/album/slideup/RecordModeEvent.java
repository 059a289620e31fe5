package app.album.slideup;

/**
 * Posted when the camera switches to another record mode.
 */
public class RecordModeEvent {
    public final int mode;

    public RecordModeEvent(int mode) {
        this.mode = mode;
    }
}
