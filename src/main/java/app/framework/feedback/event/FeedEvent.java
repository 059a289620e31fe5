package app.framework.feedback.event;

import com.kwai.framework.model.feed.BaseFeed;

import app.negative.NegativeEvent;

/** Negative feedback on a feed of a list (its reason), told to the list's cards. */
public class FeedEvent extends NegativeEvent {
    public FeedEvent(BaseFeed feed, String reason, boolean blocked) {
        super(feed, reason, blocked);
    }
}
