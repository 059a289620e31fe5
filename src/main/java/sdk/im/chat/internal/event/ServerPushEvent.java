package sdk.im.chat.internal.event;

import java.util.List;

/**
 * Messages the server pushed (type 1 new, 3 history).
 */
public class ServerPushEvent extends BizEvent {
    public int type;
    public List<?> messages;
}
