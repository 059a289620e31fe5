package app.feed;

/**
 * How a feed's own player follows the page's play events: not at all while ignoreEvents is set;
 * the states it reports (PlayState) as it pauses and resumes.
 */
public class PlayConfig {
    /** A feed player's state as its page hears it. */
    public enum PlayState {
        PLAY, PAUSE, RESUME
    }

    public boolean ignoreEvents;
}
