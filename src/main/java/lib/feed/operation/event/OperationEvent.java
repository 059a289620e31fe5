package lib.feed.operation.event;

import com.kwai.framework.model.feed.BaseFeed;

/** Something the viewer did to a feed (blocked its author, gave negative feedback, shared it). */
public class OperationEvent {
    public final BaseFeed feed;

    public OperationEvent(BaseFeed feed) {
        this.feed = feed;
    }
}
