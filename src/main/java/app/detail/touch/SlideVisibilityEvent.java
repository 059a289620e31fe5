package app.detail.touch;

/** The slide page's screen (caption, actions) showed or was cleared away. */
public class SlideVisibilityEvent extends SlideScreenVisibility {
    public final boolean visible;

    public SlideVisibilityEvent(boolean hidden, DetailSlideChangeEvent.ScreenChangeReason reason) {
        super(hidden, reason);
        this.visible = !hidden;
    }
}
