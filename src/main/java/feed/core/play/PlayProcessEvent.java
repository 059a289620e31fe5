package feed.core.play;

/**
 * Where the detail page's player is: its position and the video's duration, in ms.
 */
public class PlayProcessEvent {
    public final long position;
    public final long duration;

    public PlayProcessEvent(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }
}
