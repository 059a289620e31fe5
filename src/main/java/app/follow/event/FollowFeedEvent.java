package app.follow.event;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A feed of the follow list stands there more than once: the copy at position stays, the later
 * copies (count of them) go.
 */
public class FollowFeedEvent {
    public final BaseFeed feed;
    public final int position;
    public final int count;

    public FollowFeedEvent(BaseFeed feed, int position, int count) {
        this.feed = feed;
        this.position = position;
        this.count = count;
    }
}
