package app.detail.touch;

/** The screen of a slide page was cleaned or restored by a touch, and why. */
public class TouchEvent {
    public final DetailSlideChangeEvent.ScreenChangeReason reason;
    /** True when the screen shows again, false when it was cleaned. */
    public final boolean flag;

    public TouchEvent(DetailSlideChangeEvent.ScreenChangeReason reason, boolean flag) {
        this.reason = reason;
        this.flag = flag;
    }
}
