/*
 * Null-tolerant emptiness checks, a debug log line for a conversation, and the target key format
 * shared with ReadStateSaver.
 */
package sdk.im.common.util;

import java.util.Collection;
import java.util.Map;

import app.env.framework.chat.core.ChatLog;
import app.signal.ChatRecord;

/**
 * The IM SDK's small helpers.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static void logConversation(String bizId, ChatRecord record, String message) {
        // record must not be null; the biz id, target and type are logged space-separated under
        // the ChatConversation tag.
        ChatLog.debug("ChatConversation", bizId + " " + record.target + " " + record.targetType + " " + message);
    }

    /** A target's key: its id and type. */
    public static String buildTargetKey(String target, int targetType) {
        // Target "42" with type 0 gives "42_0"; a null target gives "null_0".
        return target + "_" + targetType;
    }
}
