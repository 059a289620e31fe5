package app.core.main.message.game.event;

/**
 * The running mini game's task was stopped.
 */
public class GameStopEvent {
    public final String gameId;

    public GameStopEvent(String gameId) {
        this.gameId = gameId;
    }
}
