package app.camera.event;

/**
 * Posted when the record page's cancel button shows or hides.
 */
public class CancelButtonVisibilityEvent {
    public final boolean visible;

    public CancelButtonVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
