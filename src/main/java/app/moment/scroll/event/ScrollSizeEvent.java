package app.moment.scroll.event;

/** The visible bottom of a list, in px from its parent's top; the list's page tells whose it is. */
public class ScrollSizeEvent {
    public final int pageId;
    public final int height;

    public ScrollSizeEvent(int pageId, int height) {
        this.pageId = pageId;
        this.height = height;
    }
}
