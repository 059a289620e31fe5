package sdk.im.chat.internal.event;

import java.util.List;

/**
 * An operation on conversations (1, 3, 4 query them; 2 load the first).
 */
public class ConversationOpEvent extends BizEvent {
    public int opType;
    public List<?> conversationIds;
}
