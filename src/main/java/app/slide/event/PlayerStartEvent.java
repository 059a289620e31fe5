package app.slide.event;

import app.ext.model.log.event.StatLogEvent;

import com.kwai.framework.model.feed.BaseFeed;

/** A photo's page stopped playing it: how long it played, and how long its comments stayed open. */
public class PlayerStartEvent implements StatLogEvent, framework.media.player.event.PlayerEvent {
    public final BaseFeed feed;
    public final long actualPlayDuration;
    public final long commentStayDuration;

    public PlayerStartEvent(BaseFeed feed) {
        this(feed, 0L, 0L);
    }

    public PlayerStartEvent(BaseFeed feed, long actualPlayDuration, long commentStayDuration) {
        this.feed = feed;
        this.actualPlayDuration = actualPlayDuration;
        this.commentStayDuration = commentStayDuration;
    }
}
