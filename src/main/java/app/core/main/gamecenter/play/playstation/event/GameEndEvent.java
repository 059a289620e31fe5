/*
 * Carries the id of the game whose page closed to subscribers.
 */
package app.core.main.gamecenter.play.playstation.event;

/**
 * A game's page closed.
 */
public class GameEndEvent {
    public final String gameId;

    public GameEndEvent(String gameId) {
        this.gameId = gameId;
    }
}
