package app.kit.game.bus.events;

/**
 * The game center's config events: a fresh config arrived, or the config was refreshed.
 */
public final class GameEvents {
    private GameEvents() {
    }

    /** The game center's config arrived from the server. */
    public static class GameConfigEvent {
    }

    /** The game center's config was refreshed. */
    public static class GameConfigRefreshEvent {
    }
}
