package app.event.slideplay;

import com.kwai.framework.model.feed.BaseFeed;

/** The slide pager of a page moved onto the photo at a position. */
public class SlideEvent {
    public final int page;
    public final int position;
    public final BaseFeed feed;

    public SlideEvent(int page, int position, BaseFeed feed) {
        this.page = page;
        this.position = position;
        this.feed = feed;
    }
}
