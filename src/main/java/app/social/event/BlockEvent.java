package app.social.event;

import com.kwai.framework.model.feed.BaseFeed;

/** The viewer put the author of a feed on the block list. */
public class BlockEvent {
    public final BaseFeed feed;
    public final BaseFeed entity;

    public BlockEvent(BaseFeed feed) {
        this.feed = feed;
        this.entity = feed;
    }
}
