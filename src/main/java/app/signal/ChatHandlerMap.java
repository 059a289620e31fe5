/*
 * Keeps one loader per biz id through a BizDispatcher. Each loader asks its biz's chat client for
 * a conversation by id, and hands the result, or an empty list on failure, to the caller's
 * callback.
 */
package app.signal;

import com.kwai.chat.sdk.signal.BizDispatcher;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;
import sdk.im.chat.client.ChatSubscriber;

/**
 * The conversation loader of one biz.
 */
public class ChatHandlerMap {
    public static final BizDispatcher<ChatHandlerMap> INSTANCES = new BizDispatcher<ChatHandlerMap>() {
        @Override
        protected ChatHandlerMap create(String bizId) {
            return new ChatHandlerMap(bizId);
        }
    };
    public final String bizId;

    public ChatHandlerMap(String bizId) {
        this.bizId = bizId;
    }

    public static ChatHandlerMap getInstance(String bizId) {
        return INSTANCES.get(bizId);
    }

    /** Hands the conversation's session (none when it is not kept) to the callback. */
    public void loadConversation(String conversationId, Consumer<List> callback) {
        // A query error is not passed on: the callback gets an empty list instead, so callers see
        // a failure the same as a conversation with no session.
        ChatSubscriber.getInstance(bizId).query(Collections.singletonList(conversationId))
                .subscribe(callback, throwable -> callback.accept(Collections.emptyList()));
    }
}
