/*
 * Keeps the last count and a listener list for each notice type, both behind the instance's lock.
 * A type never set reads 0, and a listener is held at most once per type. Listeners run on
 * whichever thread calls setCount.
 */
package app.main.core.notice.badge.count;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The counts of unread notices by kind (1001: new friends), and who listens to each kind: a
 * listener hears every change of its kind's count.
 */
public class NoticeCountManager {
    private final Map<Integer, Integer> counts = new HashMap<>();
    private final Map<Integer, List<NoticeCountListener>> listeners = new HashMap<>();

    public synchronized void addListener(int type, NoticeCountListener listener) {
        List<NoticeCountListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(int type, NoticeCountListener listener) {
        List<NoticeCountListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized int getCount(int type) {
        Integer count = counts.get(type);
        return count == null ? 0 : count;
    }

    public void setCount(int type, int count) {
        List<NoticeCountListener> told;
        synchronized (this) {
            counts.put(type, count);
            // The list is copied under the lock and called only after the lock is released. A
            // listener may therefore add or remove listeners, or call setCount again, without
            // disturbing this loop. Every call notifies, even when the count is unchanged.
            told = listeners.containsKey(type) ? new ArrayList<>(listeners.get(type)) : new ArrayList<>();
        }
        for (NoticeCountListener listener : told) {
            listener.onNoticeCountChanged(type, count);
        }
    }
}
