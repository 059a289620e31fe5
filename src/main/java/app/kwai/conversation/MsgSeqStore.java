/*
 * Keeps one store per biz id, obtained through the dispatcher, which builds it with create; each
 * store maps a conversation key to its MsgSeqInfo, and get and save build that key the same way
 * from target and target type.
 */
package app.kwai.conversation;

import com.kwai.chat.sdk.signal.BizDispatcher;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.im.chat.internal.model.MsgSeqInfo;

/**
 * The message sequence numbers of one biz's conversations, by target and target type.
 */
public class MsgSeqStore {
    private static final BizDispatcher<MsgSeqStore> INSTANCES = new BizDispatcher<MsgSeqStore>() {
        @Override
        protected MsgSeqStore create(String bizId) {
            return new MsgSeqStore(bizId);
        }
    };
    public final String bizId;

    public MsgSeqStore(String bizId) {
        this.bizId = bizId;
    }

    public static MsgSeqStore getInstance(String bizId) {
        return INSTANCES.get(bizId);
    }

    /**
     * Concurrent map, so reads and saves from different threads need no lock; a later save for the
     * same key replaces the earlier info.
     */
    public final Map<String, MsgSeqInfo> infos = new ConcurrentHashMap<>();

    public MsgSeqInfo get(String target, int targetType) {
        // Key is target, underscore, type: target "abc" with type 0 gives "abc_0".
        return infos.get(target + "_" + targetType);
    }

    public void save(MsgSeqInfo info) {
        infos.put(info.target + "_" + info.targetType, info);
    }
}
