/*
 * Keeps one shared store of notice counts per type id and of the red-dot entries now shown.
 * setCount stores a count and then calls each listener registered for that type on the calling
 * thread, while addListener and removeListener manage those lists. Counts and listener lists sit
 * in concurrent maps; the red-dot set is an EnumSet reached only through the synchronized methods.
 */
package app.notice;

import app.core.gifshow.notice.NoticeType;
import app.core.gifshow.notice.RedDotEntry;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's notice counts by kind (new followers, notices, downloads, ...) and its entries that
 * show a red dot; listeners of a kind are told each change of its count.
 */
public class NoticeManager {
    public static final NoticeManager INSTANCE = new NoticeManager();

    private final Map<Integer, Integer> counts = new ConcurrentHashMap<>();
    private final Map<Integer, List<NoticeListener>> listeners = new ConcurrentHashMap<>();
    /**
     * EnumSet is not thread-safe, which is why hasRedDot and setRedDot are synchronized.
     */
    private final Set<RedDotEntry.Type> redDots = EnumSet.noneOf(RedDotEntry.Type.class);

    public int getCount(int type) {
        Integer count = counts.get(type);
        // A type never set reads as 0.
        return count == null ? 0 : count;
    }

    public int getCount(NoticeType type) {
        return getCount(type.id);
    }

    public void setCount(int type, int count) {
        counts.put(type, count);
        // Listeners are told even when the new count equals the old one.
        List<NoticeListener> typeListeners = listeners.get(type);
        if (typeListeners != null) {
            for (NoticeListener listener : typeListeners) {
                listener.onNoticeChanged(type, count);
            }
        }
    }

    public void addListener(int type, NoticeListener listener) {
        List<NoticeListener> typeListeners = listeners.get(type);
        if (typeListeners == null) {
            // A CopyOnWriteArrayList lets setCount iterate while listeners are added or removed.
            typeListeners = new CopyOnWriteArrayList<>();
            listeners.put(type, typeListeners);
        }
        typeListeners.add(listener);
    }

    public void removeListener(int type, NoticeListener listener) {
        List<NoticeListener> typeListeners = listeners.get(type);
        if (typeListeners != null) {
            // Removing an absent listener does nothing, and emptied lists stay in the map.
            typeListeners.remove(listener);
        }
    }

    public synchronized boolean hasRedDot(RedDotEntry.Type entry) {
        return redDots.contains(entry);
    }

    public synchronized void setRedDot(RedDotEntry.Type entry, boolean show) {
        if (show) {
            redDots.add(entry);
        } else {
            redDots.remove(entry);
        }
    }
}
