package app.main.core.gamecenter.sogame.delegate.event;

/**
 * A game's matching page closed (in the foreground or not).
 */
public class GameMatchingCloseEvent {
    public String gameId;
    public boolean isForeground;
}
