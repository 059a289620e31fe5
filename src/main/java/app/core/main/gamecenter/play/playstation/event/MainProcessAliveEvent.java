package app.core.main.gamecenter.play.playstation.event;

/**
 * The app's main process is alive while a game runs in the background (since backgroundTime).
 */
public class MainProcessAliveEvent {
    public String gameId;
    public long backgroundTime;
}
