/*
 * Maps the server's status number to an enum: 1 is ALLOWED, 2 is FORBIDDEN, and any other value is
 * UNKNOWN.
 */
package app.record.status;

/** Reads the server's live status number. */
public final class LiveStatusParser {
    public enum LiveStatus {
        UNKNOWN,
        ALLOWED,
        FORBIDDEN
    }

    private LiveStatusParser() {
    }

    public static LiveStatus parseFrom(int status) {
        return status == 1 ? LiveStatus.ALLOWED : status == 2 ? LiveStatus.FORBIDDEN : LiveStatus.UNKNOWN;
    }
}
