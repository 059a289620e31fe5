package app.live.player;

/**
 * Receives the app's events for a live player while it plays (registered on the event bus when the
 * stream starts), until it is stopped: a MuteEvent mutes or unmutes it (MuteController).
 */
public class EventReceiver extends MuteController {
    public final Config config;
    public boolean stopped;

    public EventReceiver(LivePlayer player, Config config) {
        super(player, false);
        this.config = config;
    }

    /** Which events it receives. */
    public static class Config {
    }
}
