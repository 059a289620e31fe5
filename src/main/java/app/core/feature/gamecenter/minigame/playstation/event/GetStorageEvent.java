package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks for a value it kept.
 */
public class GetStorageEvent {
    public String key;
}
