package app.main.core.gamecenter.sogame.playstation.event;

/**
 * Whether a game is running now.
 */
public class GameStateEvent {
    public final boolean running;

    public GameStateEvent(boolean running) {
        this.running = running;
    }
}
