package app.negative;

import com.kwai.framework.model.feed.BaseFeed;

/** The viewer gave negative feedback on a feed: fewer like this (reduced) or block. */
public class NegativeEvent {
    public final BaseFeed feed;
    public final String reason;
    public final String id;
    public String liveStreamId;
    public boolean reduced;
    public boolean blocked;

    public NegativeEvent(BaseFeed feed, String reason, boolean blocked) {
        this.feed = feed;
        this.reason = reason;
        this.id = feed != null ? feed.getId() : null;
        this.liveStreamId = id;
        this.blocked = blocked;
        this.reduced = !blocked;
    }
}
