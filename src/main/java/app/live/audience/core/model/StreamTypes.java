package app.live.audience.core.model;

/**
 * The kinds of live stream, as the server numbers them.
 */
public enum StreamTypes {
    UNKNOWN(0), VIDEO(1), AUDIO(2);

    public final int value;

    StreamTypes(int value) {
        this.value = value;
    }

    public static StreamTypes fromInt(int value) {
        for (StreamTypes type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
