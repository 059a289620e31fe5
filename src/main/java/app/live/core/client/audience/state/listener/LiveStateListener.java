package app.live.core.client.audience.state.listener;

/**
 * Told when the live room's stream starts and ends.
 */
public interface LiveStateListener {
    default void onLiveStarted() {
    }

    default void onLiveEnded() {
    }
}
