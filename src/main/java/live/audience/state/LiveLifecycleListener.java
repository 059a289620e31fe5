package live.audience.state;

/**
 * Told of the live room's lifecycle state, when the room manages its presenters by state: the
 * player bound or unbound, the live started or stopped.
 */
public interface LiveLifecycleListener {
    default void onBindPlayer(boolean playerJustCreated) {
    }

    default void onUnbindPlayer(boolean triggerByPause) {
    }

    default void onLiveStart() {
    }

    default void onLiveStop() {
    }
}
