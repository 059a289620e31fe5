package app.detail.event;

import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;

/**
 * The slide-play screen's overlays were hidden or shown again, and why.
 */
public class ScreenVisibilityEvent {
    public final boolean hidden;
    public final ScreenChangeReason reason;

    public ScreenVisibilityEvent(boolean hidden, ScreenChangeReason reason) {
        this.hidden = hidden;
        this.reason = reason;
    }
}
