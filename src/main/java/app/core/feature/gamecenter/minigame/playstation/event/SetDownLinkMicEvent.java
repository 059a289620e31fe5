package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game turns the other players' voices on or off.
 */
public class SetDownLinkMicEvent {
    public boolean on;
    public String gameId;
}
