package app.live.core.client.base.context;

/**
 * Starts sending a red packet in the live room.
 */
public interface RedPackSender {
    void startSend();
}
