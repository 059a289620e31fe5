package sdk.im.chat.internal.event;

/**
 * An update for the IM observers, handled off the main thread.
 */
public class BackgroundEvent extends BizEvent {
    public Object data;
}
