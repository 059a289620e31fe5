package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks for the app's token.
 */
public class GetAppTokenEvent {
    public String appId;
}
