package app.core.main.message.game.event;

/**
 * The running mini game's task was brought back.
 */
public class GameResumeEvent {
    public final String gameId;

    public GameResumeEvent(String gameId) {
        this.gameId = gameId;
    }
}
