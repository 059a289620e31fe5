package app.main.core.gamecenter.sogame.playstation.event;

/**
 * A value the game kept, for the game.
 */
public class KvtChangedEvent {
    public final String key;
    public final String value;

    public KvtChangedEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
