package app.main.core.gamecenter.sogame.download.event;

/**
 * A game's resource download ended, for the game.
 */
public class DownloadDoneEvent {
    public String gameId;
    public boolean success;
}
