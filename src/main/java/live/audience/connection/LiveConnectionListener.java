package live.audience.connection;

/**
 * Told when the live room's long connection connects and disconnects.
 */
public interface LiveConnectionListener {
    default void onConnected() {
    }

    default void onDisconnected() {
    }
}
