package app.main.home.playback;

/**
 * Pages' players pause (paused) or may play again while something covers them.
 */
public class PlaybackPauseEvent {
    public final boolean paused;

    public PlaybackPauseEvent(boolean paused) {
        this.paused = paused;
    }
}
