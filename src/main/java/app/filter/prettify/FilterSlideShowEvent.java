package app.filter.prettify;

/**
 * Posted when the filters' slide show over the camera starts or ends.
 */
public class FilterSlideShowEvent {
    public final boolean isShowing;

    public FilterSlideShowEvent(boolean isShowing) {
        this.isShowing = isShowing;
    }
}
