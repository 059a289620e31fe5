package app.base.main.music;

/**
 * Where a post's music came from, with the value the post records.
 */
public enum MusicSource {
    UNKNOWN(0), LOCAL_MUSIC(1), CLOUD_MUSIC(2);

    public final int value;

    MusicSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
