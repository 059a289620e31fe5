package app.messaging;

/**
 * Receives the messages of the long connection that it was registered for.
 */
public interface MessageListener<T> {

    void onMessage(T message);

    /** A message whose payload is not decoded: its bytes, sync type and sender. */
    default void onRawData(byte[] data, int syncType, String uid) {
    }

    /** The match making of the given game has been closed. */
    default void onMatchingClosed(String gameId) {
    }

    /** A matched mini game starts (its launch push in the message's content). */
    default void onGameLaunch(app.main.core.plugin.game.message.LaunchMessage message) {
    }
}
