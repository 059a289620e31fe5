package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks for the API service's token.
 */
public class GetTokenEvent {
    public String appId;
}
