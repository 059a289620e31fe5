package app.comment;

/**
 * A live room's long-connection message handed on over the event bus: its action's payload type
 * and payload.
 */
public class CommentMessageEvent {
    public final Message message;

    public CommentMessageEvent(String payloadType, byte[] payload) {
        message = new Message();
        message.action.payloadType = payloadType;
        message.action.payload = payload;
    }

    public static class Message {
        public final Action action = new Action();
    }

    public static class Action {
        public String payloadType;
        public byte[] payload;
    }
}
