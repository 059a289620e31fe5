package app.framework.module.live.event;

import com.kwai.framework.model.feed.BaseFeed;

import app.framework.feedback.event.FeedEvent;

/**
 * Negative feedback on a feed of a list (a FeedEvent, as the list's cards take it).
 */
public class NegativeFeedEvent extends FeedEvent {
    public NegativeFeedEvent(BaseFeed feed, String reason, boolean blocked) {
        super(feed, reason, blocked);
    }
}
