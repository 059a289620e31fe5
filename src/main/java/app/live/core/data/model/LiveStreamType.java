package app.live.core.data.model;

/**
 * The kind of a live stream, as its play config numbers it.
 */
public enum LiveStreamType {
    VIDEO(1),
    AUDIO(2);

    private final int value;

    LiveStreamType(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
