package app.slide;

/**
 * Tells whether the detail pages are being slid.
 */
public class SlideStateEvent {
    public final boolean isSliding;

    public SlideStateEvent(boolean isSliding) {
        this.isSliding = isSliding;
    }
}
