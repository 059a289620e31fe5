package app.main.core.gamecenter.sogame.download.event;

/**
 * A game's resource download started, for the game.
 */
public class DownloadStartEvent {
    public String gameId;
}
