package sdk.proto.signal.message.chat.model;

/**
 * What became of a sent message: its event type and the server's sequence number.
 */
public class MessageEvent {
    public int type;
    public long seq;
}
