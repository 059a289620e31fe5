package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * A game's action to log in the app's log.
 */
public class ActionLogEvent {
    public String action;
    public String params;
}
