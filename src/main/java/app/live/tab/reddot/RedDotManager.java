package app.live.tab.reddot;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.core.gifshow.reddot.RedDotInfo;

import java.util.List;

/**
 * Tracks red-dot badges for tabs, looked up by string key or by tab index.
 */
public interface RedDotManager {
    boolean hasRedDot(@NonNull String str);

    @NonNull
    RedDotInfo getRedDot(int tabIndex);

    /**
     * Callable from any thread, and never returns null.
     */
    @AnyThread
    @NonNull
    List<RedDotInfo> getRedDotList(@NonNull String str);

    boolean isRedDotVisible(int obj);

    void registerCallback(@NonNull AsyncCallback callback);

    void registerListener(@NonNull RedDotListener listener);

    void setEnabled(boolean enabled);

    boolean setRedDotCount(@NonNull String key, int count);

    void setSelectedTab(String tabName);

    /** Told that a tab's red dot was shown or consumed. */
    interface StateObserver {
        void onStateChanged(int tabId);
    }

    /** Told of a tab's red dot count as it loads. */
    interface RedDotListener extends app.live.tab.reddot.RedDotListener {
        void onRedDotLoaded(int tabId, int count);
    }

    /** Starts keeping the tab's red dot (none yet). */
    void initRedDot(int tabId);

    /** Loads the tab's red dot count from the server's config. */
    void fetchRedDot(int tabId);

    void addChangeListener(int tabId, RedDotChangeListener listener);

    void removeChangeListener(int tabId, RedDotChangeListener listener);

    void setRedDotListener(int tabId, RedDotListener listener);

    void addStateObserver(StateObserver observer);

    void removeStateObserver(StateObserver observer);

    /** The tab has a red dot that was not shown yet. */
    boolean shouldShowRedDot(int tabId);

    void markShown(int tabId);

    boolean hasRedDot(int type);

    void registerListener(int type, RedDotListener listener);

    void unregisterListener(int type, RedDotListener listener);

    /** Told that a red dot of the tree changed (by its type). */
    interface RedDotCallback {
        void onRedDotChanged(int type);
    }

    default void registerListener(int type, RedDotChangeListener listener) {
        addChangeListener(type, listener);
    }

    default void unregisterListener(int type, RedDotChangeListener listener) {
        removeChangeListener(type, listener);
    }

    default void addRedDotListener(RedDotListener listener) {
        registerListener(listener);
    }

    void addCallback(RedDotCallback callback);

    void removeCallback(RedDotCallback callback);

    /** Keeps a state for the node; the one kept first is returned. */
    <T> T registerNode(int type, T state);

    boolean containsNode(int type);

    void createNode(int type);

    /** Hangs child under parent: a parent shows a red dot while an attached child has one. */
    void addChild(int parent, int child);

    default void addChildren(int parent, int[] children) {
        for (int child : children) {
            addChild(parent, child);
        }
    }

    /** Hangs child under parent and attaches it. */
    void setParent(int parent, int child);

    void attach(int type);

    /** A detached type shows no red dot, nor through its parents. */
    void detach(int type);

    void refreshNode(int type);

    /** Clears the counts of the node and all under it. */
    void resetNode(int type);

    boolean isUnder(int type, int root);

    /** The type's red dot was seen: its count goes to zero. */
    void consume(int type);
}
