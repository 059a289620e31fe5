package sdk.im.chat.internal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.messaging.MessageListener;
import com.kwai.imsdk.internal.KwaiChatManager;
import sdk.im.chat.internal.listener.ChatCallback;
import sdk.im.chat.internal.listener.MessageBox;
import sdk.im.chat.internal.listener.TimerHandle;
import sdk.im.chat.internal.observer.ChatTracker;
import sdk.proto.signal.message.chat.model.MessageEvent;
import sdk.proto.signal.message.chat.model.MessagePayload;

/**
 * One biz of the IM SDK: its chat managers, message listeners, and the sinks the dispatcher
 * hands its events to.
 */
public class ImBizContext {
    public final String bizId;
    public final Map<String, KwaiChatManager> managers = new ConcurrentHashMap<>();
    public KwaiChatManager defaultManager;
    public final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    public ImBizContext(String bizId) {
        this.bizId = bizId;
    }

    /** Hears the results of the biz's sends. */
    public static class ChatEventSink implements ChatCallback {
        public final List<Object[]> sent = new CopyOnWriteArrayList<>();

        public void onSent(MessagePayload message, MessageEvent event) {
            sent.add(new Object[] {message, event});
        }
    }

    /** Hands raw payloads to the biz's message listeners. */
    public static class ChatMessageSink implements MessageBox {
        public final ImBizContext context;

        public ChatMessageSink(ImBizContext context) {
            this.context = context;
        }
    }

    /** Delivers pushed messages to the biz. */
    public static class ChatSessionTarget implements ChatTracker {
        public final ImBizContext context;
        public final List<Object> delivered = new CopyOnWriteArrayList<>();

        public ChatSessionTarget(ImBizContext context) {
            this.context = context;
        }
    }

    /** Keeps the typing states peers report (1 started, 2 ended), by peer and notify type. */
    public static class ChatTimerHandler implements TimerHandle {
        public final Map<String, Integer> states = new ConcurrentHashMap<>();

        public void notifyState(String uid, int notifyType, int state) {
            states.put(uid + "_" + notifyType, state);
        }
    }
}
