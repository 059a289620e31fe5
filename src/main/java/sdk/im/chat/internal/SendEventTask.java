/*
 * Captures a send's payload and result event together with the biz's event sink, so the result can
 * be reported later on whichever thread runs the task; run hands the pair to onSent.
 */
package sdk.im.chat.internal;

import sdk.proto.signal.message.chat.model.MessageEvent;
import sdk.proto.signal.message.chat.model.MessagePayload;

/**
 * Tells a biz's sink a send's result.
 */
public class SendEventTask implements Runnable {
    public final ImBizContext.ChatEventSink sink;
    public final MessagePayload message;
    public final MessageEvent event;

    public SendEventTask(ImBizContext.ChatEventSink sink, MessagePayload message, MessageEvent event) {
        this.sink = sink;
        this.message = message;
        this.event = event;
    }

    @Override
    public void run() {
        sink.onSent(message, event);
    }
}
