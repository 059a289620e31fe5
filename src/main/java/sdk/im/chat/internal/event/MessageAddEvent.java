package sdk.im.chat.internal.event;

import java.util.List;

import sdk.im.chat.internal.model.ConversationChange;

/**
 * Conversations added, with their categories.
 */
public class MessageAddEvent extends BizEvent {
    public List<ConversationChange> changes;
}
