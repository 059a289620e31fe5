package app.live.core.basic.service.message;

/**
 * Told of a message of the live room's long connection.
 */
public interface LiveMessageListener {
    void onMessage(String type, Object message);
}
