package sdk.im.chat.internal.message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The messages of each biz that came in.
 */
public final class MessageCache {
    private static final Map<String, List<Object>> CACHE = new ConcurrentHashMap<>();

    private MessageCache() {
    }

    /** The pushed messages as the biz's messages (those that are not already). */
    public static ArrayList<Object> convert(String bizId, List<?> messages) {
        ArrayList<Object> converted = new ArrayList<>();
        for (Object message : messages) {
            converted.add(message);
        }
        return converted;
    }

    public static void put(String bizId, List<?> messages) {
        CACHE.computeIfAbsent(bizId == null ? "" : bizId, key -> new CopyOnWriteArrayList<>()).addAll(messages);
    }
}
