/*
 * Carries, for a biz, the payload that was sent and the MessageEvent telling what became of it.
 */
package sdk.im.chat.internal.event;

import sdk.proto.signal.message.chat.model.MessageEvent;
import sdk.proto.signal.message.chat.model.MessagePayload;

/**
 * A send's result.
 */
public class ChatSendEvent extends BizEvent {
    public MessagePayload message;
    public MessageEvent messageEvent;
}
