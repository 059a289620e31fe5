/*
 * Records, for one biz, the channel id each peer uid last synced; getInstance asks a dispatcher
 * whose create override builds a recorder for that biz id.
 */
package sdk.im.chat.sync;

import com.kwai.chat.sdk.signal.BizDispatcher;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The channels each peer of one biz last synced.
 */
public class SyncRecorder {
    private static final BizDispatcher<SyncRecorder> INSTANCES = new BizDispatcher<SyncRecorder>() {
        @Override
        protected SyncRecorder create(String bizId) {
            return new SyncRecorder(bizId);
        }
    };
    public final String bizId;

    public SyncRecorder(String bizId) {
        this.bizId = bizId;
    }

    public static SyncRecorder getInstance(String bizId) {
        return INSTANCES.get(bizId);
    }

    public final Map<String, Long> channels = new ConcurrentHashMap<>();

    public void record(String uid, long channelId) {
        // A newer record for the same uid replaces the older one, so the map holds one channel id
        // per peer.
        channels.put(uid, channelId);
    }
}
