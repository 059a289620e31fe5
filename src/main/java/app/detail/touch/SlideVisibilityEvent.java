package app.detail.touch;

/** The slide page's screen (caption, actions) showed or was cleared away. */
public class SlideVisibilityEvent {
    public final boolean visible;

    public SlideVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
