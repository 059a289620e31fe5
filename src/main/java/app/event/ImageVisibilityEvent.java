package app.event;

/** The image preview's controls (close button, index and total) show or hide, as a tap on a picture toggles them. */
public class ImageVisibilityEvent {
    public final boolean visible;

    public ImageVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
