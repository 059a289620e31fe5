/*
 * Routes one business's chat events to its registered callbacks: each @Subscribe handler first
 * checks that the event's biz id matches this instance, then regroups or converts the payload and
 * passes it on to change listeners, batch listeners, observers, the message box, the tracker or
 * the timer handle. Instances are looked up per biz id through the static instances dispatcher,
 * while pendingRunnables is static and so shared by every instance. Sync events with a small sync
 * type drive a delayed state report on the main-thread handler: a type-1 event reports state 1 and
 * schedules a state-2 report, and any later sync event cancels whatever is still waiting.
 */
package im.signal.dispatch;

import android.annotation.SuppressLint;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.util.BizUnrelated;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import sdk.im.base.client.ChatClientImpl;
import sdk.im.base.listener.biz.BizListener;
import app.env.framework.chat.core.ChatLog;
import app.signal.ChatHandlerMap;
import app.signal.ChatRecord;
import app.signal.ChatTarget;
import app.signal.ConversationState;
import sdk.im.chat.client.BizInstanceManager;
import sdk.im.chat.client.ChatClient;
import sdk.im.chat.client.ChatSubscriber;
import sdk.im.chat.data.ImMessage;
import sdk.im.chat.internal.DeliverTask;
import sdk.im.chat.internal.ImBizContext;
import sdk.im.chat.internal.ImBizContext.ChatEventSink;
import sdk.im.chat.internal.ImBizContext.ChatMessageSink;
import sdk.im.chat.internal.ImBizContext.ChatSessionTarget;
import sdk.im.chat.internal.ImBizContext.ChatTimerHandler;
import app.messaging.MessageListener;
import sdk.im.chat.internal.SendEventTask;
import sdk.im.chat.internal.SessionFilter;
import sdk.im.chat.internal.conversation.ConversationManager;
import app.kwai.conversation.MsgSeqStore;
import sdk.im.chat.internal.db.ChatDbHolder;
import sdk.im.chat.internal.event.BackgroundEvent;
import sdk.im.chat.internal.event.BizEvent;
import sdk.im.chat.internal.event.ChatEvent;
import sdk.im.chat.internal.event.ChatSendEvent;
import sdk.im.chat.internal.event.ChatSyncEvent;
import sdk.im.chat.internal.event.ConversationOpEvent;
import sdk.im.chat.internal.event.DbChangeEvent;
import sdk.im.chat.internal.event.EmptyEvent;
import sdk.im.chat.internal.event.MessageAddEvent;
import sdk.im.chat.internal.event.ReadSeqEvent;
import sdk.im.chat.internal.event.ServerPushEvent;
import sdk.im.chat.internal.event.StateEvent;
import sdk.im.chat.internal.listener.BatchListener;
import sdk.im.chat.internal.listener.ChangeListener;
import sdk.im.chat.internal.listener.ChatCallback;
import sdk.im.chat.internal.listener.MessageBox;
import sdk.im.chat.internal.listener.TimerHandle;
import sdk.im.chat.internal.message.MessageCache;
import sdk.im.chat.internal.message.TaskRunner;
import sdk.im.chat.internal.model.ConversationChange;
import sdk.im.chat.internal.model.MsgSeqInfo;
import sdk.im.chat.internal.observer.ChatTracker;
import sdk.im.chat.internal.observer.ObserverCallback;
import sdk.im.chat.internal.read.ReadStateSaver;
import sdk.im.chat.internal.session.SessionEvent;
import sdk.im.chat.sync.SyncRecorder;
import sdk.im.common.util.AppUtils;
import sdk.im.os.thread.handler.MainThreadHandler;
import app.biz.BizUtil;
import sdk.lang.text.util.StringBuilderUtil;
import sdk.proto.signal.message.chat.model.MessageEvent;
import sdk.proto.signal.message.chat.model.MessagePayload;
import sdk.proto.signal.message.notify.ChatMessageProto;
import sdk.proto.signal.packet.ChannelInfo;
import sdk.proto.signal.packet.PeerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public class ChatEventDispatcher {
    /**
     * Keyed by buildKey; holds each delayed state-2 runnable still waiting on the main handler. It
     * is static, so a ChatSyncEvent handled by any biz instance clears the entries of every
     * instance.
     */
    public static Map<String, Runnable> pendingRunnables = new ConcurrentHashMap<>();
    /**
     * Passes records whose category is nonzero; the database-change handler uses it to decide
     * which added categories to refresh.
     */
    public static final Predicate<ChatRecord> matchFilter = ChatEventDispatcher::hasCategory;
    public final String bizId;
    public List<ChangeListener> listeners;
    public ChatCallback callback;
    public Set<ObserverCallback> observers;
    public List<BatchListener> batchListeners = new CopyOnWriteArrayList<>();
    public ChatTracker tracker;
    public TimerHandle timerHandle;
    public ConversationState state;
    public MessageBox messageBox;
    /**
     * Looks up one dispatcher per biz id; getInstance passes null for the default biz.
     */
    public static BizDispatcher<ChatEventDispatcher> instances = new InstanceFactory();

    /**
     * The factory argument is not used, and listeners, callback, tracker, timerHandle and
     * messageBox start out null, which is why every handler checks them before use; only observers
     * and batchListeners exist from construction.
     */
    public ChatEventDispatcher(String bizId, InstanceFactory factory) {
        this.bizId = bizId;
        this.observers = new HashSet<>(4);
    }

    public static ChatEventDispatcher getInstance() {
        return instances.get(null);
    }

    public static ChatEventDispatcher getInstanceFor(String bizId) {
        return instances.get(bizId);
    }

    /**
     * Identifies one pending delivery per channel, sender and notify type, e.g. channel "g" with
     * id 5, appId 1, uid 42 and type 3 gives "g_5_1_42_3"; Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    public final String buildKey(ChannelInfo conversationId, PeerInfo sendIdInfo, int chatMessageType) {
        return String.format(Locale.US, "%s_%d_%d_%d_%d", conversationId.channelName, conversationId.channelId,
                sendIdInfo.appId, sendIdInfo.uid, chatMessageType);
    }

    public void removeBatchListener(BatchListener listener) {
        // Locks this instance and then the list itself, so the removal is serialised with other
        // code holding either lock.
        synchronized (this) {
            if (this.batchListeners == null) {
                return;
            }

            synchronized (this.batchListeners) {
                this.batchListeners.remove(listener);
            }
        }
    }

    /**
     * Runs on the main handler once a type-1 sync's delay expires and reports state 2 for that
     * peer and notify type, then drops its own key so a later type-1 sync with the same key
     * reports state 1 again.
     */
    public void cancelPendingDelivery(ChatSyncEvent event, ChatMessageProto notify, String key) {
        ((ChatTimerHandler) this.timerHandle).notifyState(String.valueOf(event.peer.uid), notify.notifyType, 2);
        pendingRunnables.remove(key);
    }

    public void dispatchBatch(List chatEventList) throws Exception {
        // A null or empty list does nothing. Otherwise, for each batch listener, every non-null
        // SessionEvent is first handed to the biz's client and then the whole list, nulls
        // included, goes to onBatch, so with two batch listeners the client sees each event twice.
        // With no batch listeners the client sees nothing.
        for (BatchListener batchListener : this.batchListeners) {
            if (chatEventList != null && chatEventList.size() > 0 && batchListener != null) {
                for (SessionEvent ce : (List<SessionEvent>) chatEventList) {
                    if (ce != null) {
                        ChatClient chatClient = BizInstanceManager.getInstance(this.bizId).client;
                        if (chatClient != null) {
                            ((ChatClientImpl) chatClient).onSessionEvent(ce);
                        }
                    }
                }
                batchListener.onBatch(chatEventList);
            }
        }
    }

    public final boolean isBizMatch(BizEvent event) {
        // Two main-biz ids always match each other, whatever their exact values; any other pairing
        // is decided by BizUtil.isSame.
        return BizDispatcher.isMainBiz(event.bizId) && BizDispatcher.isMainBiz(this.bizId) ? true : BizUtil.isSame(event.bizId, this.bizId);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @BizUnrelated
    public void addListener(@NonNull BizListener listener) {
        // Null is ignored; the listener joins the shared ListenerRegistry collection under that
        // collection's lock rather than this instance's.
        if (listener != null) {
            synchronized (ListenerRegistry.listeners) {
                ListenerRegistry.listeners.add(listener);
            }
        }

    }

    @BizUnrelated
    public void removeListener(@Nullable BizListener listener) {
        synchronized (ListenerRegistry.listeners) {
            // Passing null removes every registered listener, not just one.
            if (listener != null) {
                ListenerRegistry.listeners.remove(listener);
            } else {
                ListenerRegistry.listeners.clear();
            }

        }
    }

    @Subscribe(
        threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(EmptyEvent event) {
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(MessageAddEvent event) {
        // Events for another biz, with no change listeners or with no changes are dropped without
        // refreshing anything.
        if (this.isBizMatch(event)) {
            if (this.listeners != null && this.listeners.size() > 0) {
                if (event.changes != null && event.changes.size() > 0) {
                    Map<Integer, List<ChatRecord>> changes = new HashMap<>();
                    Map<Integer, List<ChatRecord>> changesT = new HashMap<>();

                    // Each record is grouped twice: by the change's category into changes,
                    // reported with code 3, and by the record's own category into changesT,
                    // reported with code 2. For example, a change of category 1 whose record has
                    // category 4 yields onChanged(3, 1, [r]) and onChanged(2, 4, [r]).
                    for (ConversationChange conversationChange : event.changes) {
                        List<ChatRecord> change = changes.get(conversationChange.category);
                        if (change == null) {
                            change = new ArrayList<>();
                        }

                        change.add(conversationChange.record);
                        changes.put(conversationChange.category, change);
                        List<ChatRecord> changeT = changesT.get(conversationChange.record.category);
                        if (changeT == null) {
                            changeT = new ArrayList<>();
                        }

                        changeT.add(conversationChange.record);
                        changesT.put(conversationChange.record.category, changeT);
                    }

                    // Each listener receives all its code-3 groups before its code-2 groups, in
                    // HashMap key order.
                    for (ChangeListener listener : this.listeners) {
                        for (Integer index : changes.keySet()) {
                            List<ChatRecord> changesResult = changes.get(index);
                            listener.onChanged(3, index, changesResult);
                        }

                        for (Integer index : changesT.keySet()) {
                            List<ChatRecord> changesResult = changesT.get(index);
                            listener.onChanged(2, index, changesResult);
                        }
                    }

                    // Only the change categories are refreshed, not the records' own categories
                    // gathered in changesT.
                    ConversationManager.getInstance(this.bizId).refresh(changes.keySet());
                }

            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(StateEvent event) {
        if (this.isBizMatch(event)) {
            if (this.listeners != null) {
                // The type test depends only on the event, so either every listener gets the state
                // or none does; types other than 1 are ignored.
                for (ChangeListener conversationChange : this.listeners) {
                    int stateType = event.type;
                    if (stateType != 1) {
                        continue;
                    }

                    conversationChange.onStateChanged(event.state);
                }
            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(final DbChangeEvent event) {
        // Acts only when the change came from this biz's chat database and from the table of its
        // DAO.
        if (event.dbName.equals(ChatDbHolder.getInstance(this.bizId).dbName)
                && event.tableName.equals(((AbstractDao) ChatDbHolder.getInstance(this.bizId).getDao()).getTablename())
                && BizUtil.isSame(this.bizId, event.bizName)) {
            // deleted records grouped by category
            Map<Integer, List<ChatRecord>> changes = new HashMap<>();
            // added and updated records grouped by category
            Map<Integer, List<ChatRecord>> changesT = new HashMap<>();
            List<ChatRecord> changedAll = null;
            // Change kinds 1 and 2 both count as added or updated and share the changesT grouping.
            if (event.getChanges(1) != null) {
                for (ChatRecord chatRecord : (List<ChatRecord>) (List) event.getChanges(1)) {
                    List<ChatRecord> changedT = changesT.get(chatRecord.category);
                    if (changedT == null) {
                        changedT = new ArrayList<>();
                    }

                    changedT.add(chatRecord);
                    changesT.put(chatRecord.category, changedT);
                }
            }

            if (event.getChanges(2) != null) {
                for (ChatRecord chatRecord : (List<ChatRecord>) (List) event.getChanges(2)) {
                    List<ChatRecord> changedT = changesT.get(chatRecord.category);
                    if (changedT == null) {
                        changedT = new ArrayList<>();
                    }

                    changedT.add(chatRecord);
                    changesT.put(chatRecord.category, changedT);
                }
            }

            if (event.getChanges(3) != null) {
                for (ChatRecord chatRecord : (List<ChatRecord>) (List) event.getChanges(3)) {
                    List<ChatRecord> changedT = changes.get(chatRecord.category);
                    if (changedT == null) {
                        changedT = new ArrayList<>();
                    }

                    changedT.add(chatRecord);
                    changes.put(chatRecord.category, changedT);
                }
            }

            // Kind 3 in changeMap carries ChatTarget items rather than records; each is rebuilt as
            // a ChatRecord from its target, target type and category, and the whole list is
            // reported as a single delete group.
            if ((List) event.changeMap.get(3) != null) {
                List<ChatRecord> changedAllResult = new ArrayList<>();

                for (Object item : (List) event.changeMap.get(3)) {
                    ChatTarget chatTarget = (ChatTarget) item;
                    changedAllResult.add(new ChatRecord(chatTarget.getTarget(), chatTarget.getTargetType(), chatTarget.getCategory()));
                }

                changedAll = changedAllResult;
            }

            List<ChangeListener> listeners = this.listeners;
            if (listeners != null) {
                // For each listener the order is: per-category deletes, then the changeMap deletes
                // as one group, then per-category adds. A log line is written only when a group's
                // first record belongs to the main biz.
                for (ChangeListener change : listeners) {
                    for (Integer type : changes.keySet()) {
                        List<ChatRecord> changedAllResult = changes.get(type);
                        if (!AppUtils.isEmpty(changedAllResult) && BizDispatcher.isMainBiz(changedAllResult.get(0).subBiz)) {
                            AppUtils.logConversation(this.bizId, changedAllResult.get(0), "after notifyChange CHANGE_TYPE_DELETE");
                        }

                        change.onChanged(3, type, changedAllResult);
                    }

                    if (changedAll != null) {
                        // The changeMap group is reported under its first record's category, or
                        // under -1 when that list is empty.
                        int type = -1;
                        if (changedAll.size() > 0) {
                            type = changedAll.get(0).category;
                        }

                        if (!AppUtils.isEmpty(changedAll) && BizDispatcher.isMainBiz(changedAll.get(0).subBiz)) {
                            AppUtils.logConversation(this.bizId, changedAll.get(0), "after notifyChange CHANGE_TYPE_DELETE");
                        }

                        change.onChanged(3, type, changedAll);
                    }

                    for (Integer type : changesT.keySet()) {
                        List<ChatRecord> changedAllResult = changesT.get(type);
                        if (!AppUtils.isEmpty(changedAllResult) && BizDispatcher.isMainBiz(changedAllResult.get(0).subBiz)) {
                            AppUtils.logConversation(this.bizId, changedAllResult.get(0), "after notifyChange CHANGE_TYPE_ADD");
                        }

                        change.onChanged(2, type, changedAllResult);
                    }
                }
            }

            // The refresh set ends up holding every delete category, every added category and each
            // nonzero category from the changeMap deletes; category 0 from that last list is left
            // out.
            Set<Integer> changedTypes = new HashSet<>(changes.keySet());

            for (Integer type : changesT.keySet()) {
                // Runs synchronously on the posting thread; blockingGet waits for the any()
                // result.
                if (Observable.fromIterable(changesT.get(type)).any(matchFilter).blockingGet()) {
                    changedTypes.add(type);
                }
            }

            changedTypes.addAll(changesT.keySet());
            if (!AppUtils.isEmpty(changedAll)) {
                for (ChatRecord chatRecord : changedAll) {
                    if (chatRecord != null) {
                        int category = chatRecord.category;
                        if (category != 0) {
                            changedTypes.add(category);
                        }
                    }
                }
            }

            changedTypes.addAll(changesT.keySet());
            ConversationManager.getInstance(this.bizId).refresh(changedTypes);
        }
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(ChatSendEvent event) {
        if (this.isBizMatch(event)) {
            // Nothing happens without a callback. The message and its event are wrapped in a
            // SendEventTask and handed to TaskRunner rather than delivered inside this handler.
            if (this.callback != null) {
                MessagePayload message = event.message;
                MessageEvent chatEvent = event.messageEvent;
                ChatEventSink sink = (ChatEventSink) this.callback;
                TaskRunner.INSTANCE.post(new SendEventTask(sink, message, chatEvent));
            }

        }
    }

    @SuppressLint({"CheckResult"})
    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(ConversationOpEvent event) {
        if (this.isBizMatch(event)) {
            // Only op types 1, 3 and 4 (query and batch dispatch) and 2 (load one conversation)
            // are handled; other op types and empty id lists do nothing.
            if (this.batchListeners != null) {
                if (!AppUtils.isEmpty(event.conversationIds)) {
                    switch (event.opType) {
                        case 1:
                        case 3:
                        case 4:
                            // The queried results go to dispatchBatch; query errors reach an empty
                            // consumer and are discarded. The subscription is not kept, hence the
                            // CheckResult suppression.
                            ChatSubscriber.getInstance(this.bizId).query(event.conversationIds)
                                    .subscribe((Consumer<List>) this::dispatchBatch, Functions.emptyConsumer());
                            break;
                        case 2:
                            // Only the first conversation id is loaded; any further ids in the
                            // event are ignored.
                            String conversationId = (String) event.conversationIds.get(0);
                            ChatHandlerMap.INSTANCES.get(this.bizId)
                                    .loadConversation(conversationId, new ConversationLoadConsumer(this, conversationId));
                    }

                }
            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(final ChatSyncEvent event) {
        if (this.isBizMatch(event)) {
            if (event.channel != null) {
                if (event.peer != null) {
                    // The peer's uid and the channel id are recorded before the sync type is
                    // examined.
                    SyncRecorder.getInstance(this.bizId).record(String.valueOf(event.peer.uid), event.channel.channelId);
                }

                final int syncType = event.syncType;
                // Sync types above 1000 are not parsed here; the raw bytes go to each message
                // listener of the message box, together with the type and the peer uid as a
                // string.
                if (syncType > 1000) {
                    // raw payloads go straight to the message listeners
                    if (this.messageBox != null && event.peer != null) {
                        final byte[] data = event.payload;
                        final long uid = event.peer.uid;
                        for (MessageListener listener : ((ChatMessageSink) this.messageBox).context.messageListeners) {
                            listener.onRawData(data, syncType, String.valueOf(uid));
                        }
                    }

                } else {
                    try {
                        byte[] data = event.payload;
                        // A payload that fails to parse is only logged and nothing is reported or
                        // cancelled.
                        final ChatMessageProto notify = MessageNano.mergeFrom(new ChatMessageProto(), data);
                        // Returns after parsing, so with no timerHandle or no peer pending
                        // deliveries are neither reported nor cancelled.
                        if (this.timerHandle == null || event.peer == null) {
                            return;
                        }

                        final String key = this.buildKey(event.channel, event.peer, notify.notifyType);
                        // State 1 is reported only for a type-1 sync whose key is not already
                        // waiting. For example, a second type-1 sync with the same key inside the
                        // delay reports nothing new, but the block below cancels the old timer and
                        // schedules a fresh one, so the state-2 report is pushed back.
                        if ((AppUtils.isMapEmpty(pendingRunnables) || !pendingRunnables.containsKey(key)) && event.syncType == 1) {
                            ((ChatTimerHandler) this.timerHandle).notifyState(String.valueOf(event.peer.uid), notify.notifyType, 1);
                        }

                        // drop every delayed delivery that is still waiting
                        for (Runnable runnable : new ArrayList<>(pendingRunnables.values())) {
                            if (runnable != null) {
                                MainThreadHandler.handler.removeCallbacks(runnable);
                            }
                        }
                        pendingRunnables.clear();

                        if (event.syncType == 1) {
                            // A type-1 sync schedules state 2 after delaySeconds; 5 seconds gives
                            // 5000 ms, and the 1000L factor keeps the product in long arithmetic.
                            // The key is stored as msg.obj.
                            Runnable delayMessage = () -> cancelPendingDelivery(event, notify, key);
                            pendingRunnables.put(key, delayMessage);
                            long delayTime = notify.delaySeconds * 1000L;
                            Message msg = Message.obtain(MainThreadHandler.handler, delayMessage);
                            msg.obj = key;
                            MainThreadHandler.handler.sendMessageDelayed(msg, delayTime);
                        } else if (event.syncType == 2) {
                            ((ChatTimerHandler) this.timerHandle).notifyState(String.valueOf(event.peer.uid), notify.notifyType, 2);
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                        ChatLog.error(e);
                    }
                }
            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(ServerPushEvent event) {
        if (this.isBizMatch(event)) {
            if (this.tracker != null) {
                int type = event.type;
                List changes = event.messages;
                ChatSessionTarget target = (ChatSessionTarget) this.tracker;
                // Kind is 1 for push type 1 and 3 for push type 3. For any other type it is 3 when
                // every message passes the SessionFilter and 2 otherwise, e.g. type 2 with one
                // message failing the filter gives kind 2.
                int kind = 1;
                if (type != 1) {
                    kind = 3;
                    if (type != 3 && !(Boolean) Observable.fromIterable(changes).all(new SessionFilter(target)).blockingGet()) {
                        kind = 2;
                    }
                }

                // Converted messages are cached before any manager or delivery task sees them.
                List messageList = MessageCache.convert(target.context.bizId, changes);
                MessageCache.put(target.context.bizId, messageList);
                ImBizContext biz = target.context;
                String target1 = null;

                // Only the first message with a non-empty target picks the manager for the whole
                // list; otherwise, or when no manager is registered under that key, defaultManager
                // handles it if set.
                for (Object item : (ArrayList) messageList) {
                    ImMessage message = (ImMessage) item;
                    if (message != null && !BizUtil.isEmpty(message.getTarget())) {
                        target1 = AppUtils.buildTargetKey(message.getTarget(), message.getTargetType());
                        break;
                    }
                }

                KwaiChatManager manager = biz.managers.get(target1);
                if (!BizUtil.isEmpty(target1) && manager != null) {
                    manager.handleMessages(type, messageList);
                } else if (biz.defaultManager != null) {
                    biz.defaultManager.handleMessages(type, messageList);
                }

                // The DeliverTask is posted after the managers have handled the list, so it
                // carries the same converted messages.
                TaskRunner.INSTANCE.post(new DeliverTask(target, kind, messageList));
            }

        }
    }

    @Subscribe(
        threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(BackgroundEvent event) {
        if (this.isBizMatch(event)) {
            // Runs on a background thread; events without data are ignored.
            if (event.data != null) {
                for (ObserverCallback observer : this.observers) {
                    observer.onUpdate(event.data);
                }

            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(ReadSeqEvent event) {
        if (this.isBizMatch(event)) {
            // Each record is marked read up to its current max seq. For example, readSeq 7 and
            // maxSeq 10 become readSeq 10, which is saved to the store and then passed to
            // ReadStateSaver with false. Records already fully read are skipped.
            for (ChatRecord r : (List<ChatRecord>) (List) event.records) {
                MsgSeqInfo msgSeqInfo = MsgSeqStore.getInstance(this.bizId).get(r.target, r.targetType);
                // A missing seq entry is only logged, and that record is not updated.
                if (msgSeqInfo == null) {
                    StringBuilder builder = StringBuilderUtil.create("OnConversationReadEvent msgSeqInfo==NULL: ");
                    builder.append(r.target);
                    builder.append(" ");
                    builder.append(r.targetType);
                    ChatLog.debug("KwaiSignalClient", builder.toString());
                }

                if (msgSeqInfo != null && msgSeqInfo.getReadSeq() < msgSeqInfo.getMaxSeq()) {
                    msgSeqInfo.setReadSeq(msgSeqInfo.getMaxSeq());
                    MsgSeqStore.getInstance(this.bizId).save(msgSeqInfo);
                    ReadStateSaver.getInstance(this.bizId).updateReadSeq(r.target, r.targetType, msgSeqInfo.getReadSeq(), false);
                }
            }

        }
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public void onEvent(ChatEvent event) {
        if (this.isBizMatch(event)) {
            // Every observer receives the event's source, status and detail, in set iteration
            // order.
            for (ObserverCallback observer : this.observers) {
                observer.onEvent(event.source, event.status, event.detail);
            }

        }
    }

    /**
     * Declared to throw Exception so the method reference fits Predicate.test; a category of 0 is
     * the only value rejected.
     */
    public static boolean hasCategory(ChatRecord record) throws Exception {
        return record.category != 0;
    }
}
