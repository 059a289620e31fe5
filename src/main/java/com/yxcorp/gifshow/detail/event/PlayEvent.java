package com.yxcorp.gifshow.detail.event;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * Asks the players of a feed to pause or resume, for a reason: each reason is one bit of the
 * player's pause flags, and a player resumes once no reason holds it.
 */
public class PlayEvent {
    /** The event is about the detail player's playback. */
    public static final int TYPE_PLAYBACK = 1;

    public final BaseFeed feed;
    public final Status status;
    /** The same value as status, under the name some listeners read. */
    public final Status state;
    public final int reason;
    public int type = TYPE_PLAYBACK;

    public PlayEvent(BaseFeed feed, Status status) {
        this(feed, status, 0);
    }

    public PlayEvent(BaseFeed feed, Status status, int reason) {
        this.feed = feed;
        this.status = status;
        this.state = status;
        this.reason = reason;
    }

    public PlayEvent(BaseFeed feed, Type type) {
        this(feed, Status.valueOf(type.name()), 0);
    }

    public PlayEvent(BaseFeed feed, Type type, int reason) {
        this(feed, Status.valueOf(type.name()), reason);
    }

    public PlayEvent(BaseFeed feed, Action action, int reason) {
        this(feed, Status.valueOf(action.name()), reason);
    }

    public enum Status {
        START, PAUSE, RESUME, STOP
    }

    public enum Type {
        START, PAUSE, RESUME, STOP
    }

    public enum Action {
        START, PAUSE, RESUME, STOP
    }
}
