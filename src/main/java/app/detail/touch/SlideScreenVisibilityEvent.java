package app.detail.touch;

import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;

/**
 * The slide-play screen's overlays were hidden or shown again, and why.
 */
public class SlideScreenVisibilityEvent {
    public final boolean hidden;
    public final ScreenChangeReason reason;

    public SlideScreenVisibilityEvent(boolean hidden, ScreenChangeReason reason) {
        this.hidden = hidden;
        this.reason = reason;
    }
}
