package sdk.im.chat.internal.event;

import app.signal.ConversationState;

/**
 * A state change (type 1 the conversations' sync).
 */
public class StateEvent extends BizEvent {
    public int type;
    public ConversationState state;
}
