package sdk.im.chat.internal.event;

/**
 * An IM event for the observers: its source, status and detail.
 */
public class ChatEvent extends BizEvent {
    public Object source;
    public int status;
    public Object detail;
}
