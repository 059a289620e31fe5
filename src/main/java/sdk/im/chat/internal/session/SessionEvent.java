package sdk.im.chat.internal.session;

/**
 * A change of one conversation's session.
 */
public class SessionEvent {
    public final String conversationId;

    public SessionEvent(String conversationId) {
        this.conversationId = conversationId;
    }
}
