package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game keeps a value.
 */
public class SetLocalStorageEvent {
    public String key;
    public String value;
}
