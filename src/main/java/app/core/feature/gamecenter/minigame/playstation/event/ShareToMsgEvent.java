package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game shares to a message.
 */
public class ShareToMsgEvent {
    public String gameId;
    public String content;
}
