package app.detail.touch;

/**
 * The screen of a slide page was cleaned or restored by a touch, and why: the one event of
 * DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT, which each of its readers takes under its own name.
 */
public class TouchEvent extends SlideVisibilityEvent {
    /** True when the screen shows again, false when it was cleaned. */
    public final boolean flag;

    public TouchEvent(DetailSlideChangeEvent.ScreenChangeReason reason, boolean flag) {
        super(!flag, reason);
        this.flag = flag;
    }
}
