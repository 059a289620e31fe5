package app.negative;

import com.kwai.framework.model.feed.BaseFeed;

import lib.feed.operation.event.OperationEvent;

/** The viewer gave negative feedback on a feed: fewer like this (reduced) or block. */
public class NegativeEvent extends OperationEvent {
    public final String reason;
    public final String id;
    public String liveStreamId;
    public boolean reduced;
    public boolean blocked;

    public NegativeEvent(BaseFeed feed, String reason, boolean blocked) {
        super(feed);
        this.reason = reason;
        this.id = feed != null ? feed.getId() : null;
        this.liveStreamId = id;
        this.blocked = blocked;
        this.reduced = !blocked;
    }
}
