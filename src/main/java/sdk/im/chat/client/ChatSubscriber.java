/*
 * Looks up the sessions that one biz's ConversationManager holds, by conversation id. getInstance
 * obtains the subscriber for a biz id through a dispatcher whose create override builds one for
 * that id; query then reads that biz's session map only when the returned Observable is
 * subscribed.
 */
package sdk.im.chat.client;

import com.kwai.chat.sdk.signal.BizDispatcher;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import sdk.im.chat.internal.conversation.ConversationManager;
import sdk.im.chat.internal.session.SessionEvent;

/**
 * Looks up sessions of one biz by their conversation ids.
 */
public class ChatSubscriber {
    private static final BizDispatcher<ChatSubscriber> INSTANCES = new BizDispatcher<ChatSubscriber>() {
        @Override
        protected ChatSubscriber create(String bizId) {
            return new ChatSubscriber(bizId);
        }
    };
    public final String bizId;

    public ChatSubscriber(String bizId) {
        this.bizId = bizId;
    }

    public static ChatSubscriber getInstance(String bizId) {
        return INSTANCES.get(bizId);
    }

    /** The sessions of the ids that one is kept for, in the order asked. */
    public Observable<List> query(List ids) {
        // fromCallable runs the lookup on subscription and emits the single list; an exception
        // thrown in the loop reaches the subscriber as onError.
        return Observable.fromCallable(() -> {
            List<SessionEvent> sessions = new ArrayList<>();
            for (Object id : ids) {
                // Each id is looked up by its string form, so ids passed as numbers match string
                // keys; ids without a session are skipped, e.g. ids [7, 9] with only "7" stored
                // give a one-item list.
                SessionEvent session = ConversationManager.getInstance(bizId).sessions.get(String.valueOf(id));
                if (session != null) {
                    sessions.add(session);
                }
            }
            return (List) sessions;
        });
    }
}
