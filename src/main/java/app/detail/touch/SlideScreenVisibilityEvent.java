package app.detail.touch;

import app.detail.event.ScreenVisibilityEvent;
import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;

/**
 * The slide-play screen's overlays were hidden or shown again, and why (the ScreenVisibilityEvent
 * of the pages that name it so).
 */
public class SlideScreenVisibilityEvent extends ScreenVisibilityEvent {
    public SlideScreenVisibilityEvent(boolean hidden, ScreenChangeReason reason) {
        super(hidden, reason);
    }
}
