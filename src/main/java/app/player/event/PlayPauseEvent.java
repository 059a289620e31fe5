package app.player.event;

/**
 * Asks the slide-play page's current player to pause or to resume.
 */
public class PlayPauseEvent {
    public final boolean paused;

    public PlayPauseEvent(boolean paused) {
        this.paused = paused;
    }
}
