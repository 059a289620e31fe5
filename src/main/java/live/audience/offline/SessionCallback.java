package live.audience.offline;

/**
 * Told when a live session starts and ends.
 */
public interface SessionCallback {
    default void onSessionStart() {
    }

    default void onSessionEnd() {
    }
}
