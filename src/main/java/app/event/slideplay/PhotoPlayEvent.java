package app.event.slideplay;

/** The slide pager of a page started playing the photo at a position. */
public class PhotoPlayEvent {
    public final int page;
    public final int position;

    public PhotoPlayEvent(int page, int position) {
        this.page = page;
        this.position = position;
    }
}
