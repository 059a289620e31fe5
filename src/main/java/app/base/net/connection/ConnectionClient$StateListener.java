package app.base.net.connection;

import com.google.gson.JsonObject;

/**
 * Told of a long connection's state and of the messages it receives.
 */
public interface ConnectionClient$StateListener {
    default void onConnected() {
    }

    default void onDisconnected() {
    }

    /** A message of the type ("comment", "gift", "redPack", ...). */
    default void onMessage(String type, JsonObject message) {
    }
}
