/*
 * Holds a session target, a kind and a batch of pushed messages; when run, it appends the whole
 * batch to the target's copy-on-write delivered list.
 */
package sdk.im.chat.internal;

import java.util.List;

/**
 * Delivers pushed messages to their biz.
 */
public class DeliverTask implements Runnable {
    public final ImBizContext.ChatSessionTarget target;
    public final int kind;
    public final List<?> messages;

    public DeliverTask(ImBizContext.ChatSessionTarget target, int kind, List<?> messages) {
        this.target = target;
        this.kind = kind;
        this.messages = messages;
    }

    @Override
    public void run() {
        target.delivered.addAll(messages);
    }
}
