package media.event;

import app.feed.event.DetailProcessEvent;

/** The detail page's video played on to a position (ms) of its duration. */
public class PlayProgressEvent extends DetailProcessEvent {
    public static final int PLAY_PROGRESS = 5;

    public final long position;
    public final long duration;
    /** The position again, and where the played clip starts (0: the video's start). */
    public final long currentTime;
    public long startTime;

    public PlayProgressEvent(long position, long duration) {
        super(PLAY_PROGRESS);
        this.position = position;
        this.duration = duration;
        this.currentTime = position;
    }
}
