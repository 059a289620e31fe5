/*
 * Keeps one biz's last read sequence per conversation; getInstance asks a dispatcher whose create
 * override builds a saver for that biz id.
 */
package sdk.im.chat.internal.read;

import com.kwai.chat.sdk.signal.BizDispatcher;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The read positions of one biz's conversations, by target and target type.
 */
public class ReadStateSaver {
    private static final BizDispatcher<ReadStateSaver> INSTANCES = new BizDispatcher<ReadStateSaver>() {
        @Override
        protected ReadStateSaver create(String bizId) {
            return new ReadStateSaver(bizId);
        }
    };
    public final String bizId;

    public ReadStateSaver(String bizId) {
        this.bizId = bizId;
    }

    public static ReadStateSaver getInstance(String bizId) {
        return INSTANCES.get(bizId);
    }

    public final Map<String, Long> readSeqs = new ConcurrentHashMap<>();

    public void updateReadSeq(String target, int targetType, long readSeq, boolean sync) {
        // The key joins target and type with an underscore, as AppUtils.buildTargetKey does, so
        // target "a" with type 0 is "a_0"; a later call replaces the earlier position.
        readSeqs.put(target + "_" + targetType, readSeq);
    }
}
