package sdk.proto.signal.message.chat.model;

/**
 * A chat message as sent: its client sequence number and content.
 */
public class MessagePayload {
    public long clientSeq;
    public byte[] content;
}
