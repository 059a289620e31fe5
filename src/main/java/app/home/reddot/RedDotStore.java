/*
 * Keeps the app's red dot counts in memory: per-tab RedDotInfo records, counts set by string key,
 * and a parent/child tree of dot types in which a parent lights when an attached child does.
 * setCount is the one path that changes a tab's count. It clears the tab's shown mark, then
 * notifies load listeners, change listeners and tree callbacks, in that order. consume and
 * markShown then notify state observers. Every map and list is guarded by the object's lock, while
 * listener calls run outside it on copied lists.
 */
package app.home.reddot;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.RemoteConfig;
import app.core.gifshow.reddot.RedDotInfo;
import app.live.tab.reddot.AsyncCallback;
import app.live.tab.reddot.RedDotChangeListener;
import app.live.tab.reddot.RedDotListener;
import app.live.tab.reddot.RedDotManager;

/**
 * The app's red dots: each tab's (or type's) count of new items, loaded from the server's
 * startup config ("redDot" + the tab id) or set by key, shown until consumed. Listeners hear the
 * counts change; observers hear a dot shown or consumed.
 */
public class RedDotStore implements RedDotManager {
    /**
     * Per-tab records, created lazily by initRedDot; mShowNum is the count that decides
     * visibility.
     */
    private final Map<Integer, RedDotInfo> dots = new HashMap<>();
    /**
     * Counts set by string key, separate from the tab records; hasRedDot(String) reads only these.
     */
    private final Map<String, Integer> keyed = new HashMap<>();
    /**
     * Tabs whose current count has been marked shown; setCount clears the entry, so each new count
     * can show again.
     */
    private final Set<Integer> shown = new HashSet<>();
    private final Map<Integer, List<RedDotChangeListener>> changeListeners = new HashMap<>();
    private final Map<Integer, List<RedDotManager.RedDotListener>> loadListeners = new HashMap<>();
    private final List<StateObserver> observers = new ArrayList<>();
    private final List<Object> callbacks = new ArrayList<>();
    /**
     * Child type to parent type; a child has one parent, since addChild overwrites an earlier one.
     */
    private final Map<Integer, Integer> parents = new HashMap<>();
    /**
     * Types declared as nodes directly or by being a parent; children are known through parents
     * instead.
     */
    private final Set<Integer> nodes = new HashSet<>();
    /**
     * Detached types report no dot themselves, so they don't light their parents either.
     */
    private final Set<Integer> detached = new HashSet<>();
    /**
     * Per-type state objects; registerNode keeps the first one given.
     */
    private final Map<Integer, Object> states = new HashMap<>();
    /**
     * Tree callbacks without duplicates, each told the type whenever refreshNode runs.
     */
    private final List<RedDotCallback> treeCallbacks = new ArrayList<>();
    private boolean enabled = true;
    private String selectedTab;

    @Override
    public synchronized boolean hasRedDot(@NonNull String key) {
        Integer count = keyed.get(key);
        // A missing key counts as no dot, and so does a count of 0 or below.
        return enabled && count != null && count > 0;
    }

    @Override
    public synchronized boolean hasRedDot(int type) {
        RedDotInfo info = dots.get(type);
        // Checked before the count, so disabling or detaching hides even a positive count.
        if (!enabled || detached.contains(type)) {
            return false;
        }
        if (info != null && info.mShowNum > 0) {
            return true;
        }
        // Scans every child of this type and recurses, so a grandchild's dot lights the root: with
        // parents {3→2, 2→1} and tab 3 at count 1, hasRedDot(1) is true.
        for (Map.Entry<Integer, Integer> entry : parents.entrySet()) {
            if (entry.getValue() == type && hasRedDot(entry.getKey())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void addCallback(RedDotCallback callback) {
        if (!treeCallbacks.contains(callback)) {
            treeCallbacks.add(callback);
        }
    }

    @Override
    public synchronized void removeCallback(RedDotCallback callback) {
        treeCallbacks.remove(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T registerNode(int type, T state) {
        // Only the first registration stores its state: registerNode(4, a) then registerNode(4, b)
        // both return a.
        if (!states.containsKey(type)) {
            states.put(type, state);
        }
        return (T) states.get(type);
    }

    @Override
    public synchronized boolean containsNode(int type) {
        return nodes.contains(type) || parents.containsKey(type);
    }

    @Override
    public synchronized void createNode(int type) {
        nodes.add(type);
    }

    @Override
    public synchronized void addChild(int parent, int child) {
        nodes.add(parent);
        parents.put(child, parent);
    }

    @Override
    public void setParent(int parent, int child) {
        // Linking and reattaching happen under one lock, so no synchronized reader sees the child
        // linked but still detached; the refresh runs after the lock is released.
        synchronized (this) {
            addChild(parent, child);
            detached.remove(child);
        }
        refreshNode(child);
    }

    @Override
    public void attach(int type) {
        synchronized (this) {
            detached.remove(type);
        }
        refreshNode(type);
    }

    @Override
    public void detach(int type) {
        synchronized (this) {
            detached.add(type);
        }
        refreshNode(type);
    }

    @Override
    public void refreshNode(int type) {
        List<RedDotCallback> list;
        synchronized (this) {
            // Callbacks run on a copy taken under the lock, so one that adds or removes callbacks
            // while being notified does not disturb the loop.
            list = new ArrayList<>(treeCallbacks);
        }
        for (RedDotCallback callback : list) {
            callback.onRedDotChanged(type);
        }
    }

    @Override
    public void resetNode(int type) {
        // Collects descendants under the lock first, then consumes them outside it, because
        // consume notifies listeners and observers.
        List<Integer> under = new ArrayList<>();
        synchronized (this) {
            for (Integer child : parents.keySet()) {
                if (isUnder(child, type)) {
                    under.add(child);
                }
            }
        }
        for (Integer child : under) {
            consume(child);
        }
        consume(type);
    }

    @Override
    public synchronized boolean isUnder(int type, int root) {
        Integer node = type;
        // The walk is capped at parents.size()+1 steps, so it ends even if the parent links form a
        // loop; a type counts as under itself.
        for (int depth = 0; node != null && depth <= parents.size(); depth++) {
            if (node == root) {
                return true;
            }
            node = parents.get(node);
        }
        return false;
    }

    @Override
    public void consume(int type) {
        // Consuming sets the count to 0, which notifies count listeners and tree callbacks before
        // the observers below.
        setCount(type, 0);
        List<StateObserver> list;
        synchronized (this) {
            list = new ArrayList<>(observers);
        }
        for (StateObserver observer : list) {
            observer.onStateChanged(type);
        }
    }

    @NonNull
    @Override
    public synchronized RedDotInfo getRedDot(int tabId) {
        return dots.get(tabId);
    }

    @NonNull
    @Override
    public synchronized List<RedDotInfo> getRedDotList(@NonNull String key) {
        List<RedDotInfo> list = new ArrayList<>();
        for (RedDotInfo info : dots.values()) {
            if (key.equals(info.mShowId)) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public boolean isRedDotVisible(int tabId) {
        return shouldShowRedDot(tabId);
    }

    @Override
    public synchronized void registerCallback(@NonNull AsyncCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public synchronized void registerListener(@NonNull RedDotListener listener) {
        callbacks.add(listener);
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public synchronized boolean setRedDotCount(@NonNull String key, int count) {
        // Returns true when the key is new or its count differs: setting "a" to 3 twice returns
        // true, then false.
        Integer old = keyed.put(key, count);
        return old == null || old != count;
    }

    @Override
    public synchronized void setSelectedTab(String tabName) {
        selectedTab = tabName;
    }

    @Override
    public synchronized void initRedDot(int tabId) {
        if (!dots.containsKey(tabId)) {
            // Creates a count-0 record only once; later calls leave an existing record and its
            // count untouched.
            dots.put(tabId, new RedDotInfo(String.valueOf(tabId), tabId, 0, true, false, ""));
        }
    }

    @Override
    public void fetchRedDot(int tabId) {
        // Reads the startup value named "redDot" plus the id, e.g. "redDot5" for tab 5; when it is
        // absent the count becomes 0, which clears the dot.
        setCount(tabId, RemoteConfig.getInt("redDot" + tabId, 0));
    }

    /** Sets the tab's count and tells its listeners; a new count is not shown yet. */
    public void setCount(int tabId, int count) {
        List<RedDotChangeListener> changes;
        List<RedDotManager.RedDotListener> loads;
        synchronized (this) {
            initRedDot(tabId);
            RedDotInfo info = dots.get(tabId);
            info.mShowNum = count;
            info.mTotal = count;
            // A new count, even an unchanged one, makes the dot showable again until markShown.
            shown.remove(tabId);
            changes = new ArrayList<>(listOf(changeListeners, tabId));
            loads = new ArrayList<>(listOf(loadListeners, tabId));
        }
        // Load listeners hear the count before change listeners; tree callbacks come last.
        for (RedDotManager.RedDotListener listener : loads) {
            listener.onRedDotLoaded(tabId, count);
        }
        for (RedDotChangeListener listener : changes) {
            listener.onRedDotChanged(tabId, count);
        }
        refreshNode(tabId);
    }

    @Override
    public synchronized void addChangeListener(int tabId, RedDotChangeListener listener) {
        List<RedDotChangeListener> list = listOf(changeListeners, tabId);
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void removeChangeListener(int tabId, RedDotChangeListener listener) {
        listOf(changeListeners, tabId).remove(listener);
    }

    @Override
    public synchronized void setRedDotListener(int tabId, RedDotManager.RedDotListener listener) {
        List<RedDotManager.RedDotListener> list = listOf(loadListeners, tabId);
        // Replaces every load listener of the tab with this one, unlike registerListener, which
        // appends.
        list.clear();
        list.add(listener);
    }

    @Override
    public synchronized void registerListener(int type, RedDotManager.RedDotListener listener) {
        List<RedDotManager.RedDotListener> list = listOf(loadListeners, type);
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void unregisterListener(int type, RedDotManager.RedDotListener listener) {
        listOf(loadListeners, type).remove(listener);
    }

    @Override
    public synchronized void addStateObserver(StateObserver observer) {
        observers.add(observer);
    }

    @Override
    public synchronized void removeStateObserver(StateObserver observer) {
        observers.remove(observer);
    }

    @Override
    public synchronized boolean shouldShowRedDot(int tabId) {
        RedDotInfo info = dots.get(tabId);
        // True only while enabled, with a positive count not yet marked shown.
        return enabled && info != null && info.mShowNum > 0 && !shown.contains(tabId);
    }

    @Override
    public void markShown(int tabId) {
        List<StateObserver> list;
        synchronized (this) {
            // mRealShow is set only when a record exists, but the shown mark is kept even for a
            // tab with no record.
            shown.add(tabId);
            RedDotInfo info = dots.get(tabId);
            if (info != null) {
                info.mRealShow = true;
            }
            list = new ArrayList<>(observers);
        }
        for (StateObserver observer : list) {
            observer.onStateChanged(tabId);
        }
    }

    /**
     * Creates and stores an empty list on first use, so even a removal leaves an entry; every
     * caller holds the lock.
     */
    private static <T> List<T> listOf(Map<Integer, List<T>> map, int key) {
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }
}
