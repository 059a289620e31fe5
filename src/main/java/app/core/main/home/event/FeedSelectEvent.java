package app.core.main.home.event;

import app.feed.model.feeds.ListTypedFeed;

/** A template card was closed: cards of its feed (or of its content type) go. */
public class FeedSelectEvent {
    public final ListTypedFeed feed;

    public FeedSelectEvent(ListTypedFeed feed) {
        this.feed = feed;
    }
}
