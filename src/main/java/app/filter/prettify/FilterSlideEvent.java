package app.filter.prettify;

/**
 * Posted when a filter slide across the camera starts (true) or ends (false).
 */
public class FilterSlideEvent {
    public final boolean inSlide;

    public FilterSlideEvent(boolean inSlide) {
        this.inSlide = inSlide;
    }
}
