package app.main.core.gamecenter.sogame.download.event;

/**
 * A game's resource download moved on (percent), for the game.
 */
public class DownloadProgressEvent {
    public String gameId;
    public int progress;
}
