package app.social.event;

import com.kwai.framework.model.feed.BaseFeed;

import lib.feed.operation.event.OperationEvent;

/** The viewer put the author of a feed on the block list. */
public class BlockEvent extends OperationEvent {
    public final BaseFeed entity;

    public BlockEvent(BaseFeed feed) {
        super(feed);
        this.entity = feed;
    }
}
