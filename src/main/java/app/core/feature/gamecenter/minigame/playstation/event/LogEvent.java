package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game's log line.
 */
public class LogEvent {
    public String msg;
}
