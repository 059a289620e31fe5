package im.signal.dispatch;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands a loaded conversation to the dispatcher's batch listeners.
 */
public class ConversationLoadConsumer implements Consumer<List> {
    public final ChatEventDispatcher dispatcher;
    public final String conversationId;

    public ConversationLoadConsumer(ChatEventDispatcher dispatcher, String conversationId) {
        this.dispatcher = dispatcher;
        this.conversationId = conversationId;
    }

    /** The loaded conversation's sessions go to the batch listeners. */
    @Override
    public void accept(List sessions) throws Exception {
        dispatcher.dispatchBatch(sessions);
    }
}
