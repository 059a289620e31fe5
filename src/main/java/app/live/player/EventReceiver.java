package app.live.player;

/**
 * Receives the app's events for a live player while it plays (registered on the event bus when the
 * stream starts), until it is stopped.
 */
public class EventReceiver {
    public final LivePlayer player;
    public final Config config;
    public boolean stopped;

    public EventReceiver(LivePlayer player, Config config) {
        this.player = player;
        this.config = config;
    }

    /** Which events it receives. */
    public static class Config {
    }
}
