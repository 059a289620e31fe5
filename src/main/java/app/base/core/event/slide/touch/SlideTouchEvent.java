package app.base.core.event.slide.touch;

/**
 * A touch on a slide page ended; consumed when the page itself handled it, so its pager keeps
 * its touch state.
 */
public class SlideTouchEvent {
    public final boolean consumed;

    public SlideTouchEvent(boolean consumed) {
        this.consumed = consumed;
    }
}
