package app.framework.module.live.event;

import com.kwai.framework.model.feed.BaseFeed;

import app.negative.NegativeEvent;

/**
 * Negative feedback on a feed of a list.
 */
public class NegativeFeedEvent extends NegativeEvent {
    public NegativeFeedEvent(BaseFeed feed, String reason, boolean blocked) {
        super(feed, reason, blocked);
    }
}
