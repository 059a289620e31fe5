/*
 * Keeps one biz's sessions by conversation id and the set of categories marked for reloading;
 * getInstance asks a dispatcher whose create override builds a manager for that biz id.
 */
package sdk.im.chat.internal.conversation;

import com.kwai.chat.sdk.signal.BizDispatcher;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import sdk.im.chat.internal.session.SessionEvent;

/**
 * The conversations of one biz: their sessions by id, and the categories to load again.
 */
public class ConversationManager {
    private static final BizDispatcher<ConversationManager> INSTANCES = new BizDispatcher<ConversationManager>() {
        @Override
        protected ConversationManager create(String bizId) {
            return new ConversationManager(bizId);
        }
    };
    public final String bizId;

    public ConversationManager(String bizId) {
        this.bizId = bizId;
    }

    public static ConversationManager getInstance(String bizId) {
        return INSTANCES.get(bizId);
    }

    /**
     * Read by ChatSubscriber.query with string conversation ids as keys; a concurrent map, so
     * lookups may run while sessions are being put.
     */
    public final Map<String, SessionEvent> sessions = new ConcurrentHashMap<>();
    public final Set<Integer> staleCategories = new HashSet<>();

    /**
     * Synchronized because staleCategories is a plain HashSet; a category already present is left
     * as it is, so repeated refreshes do not duplicate it.
     */
    public synchronized void refresh(Set<Integer> categories) {
        staleCategories.addAll(categories);
    }
}
