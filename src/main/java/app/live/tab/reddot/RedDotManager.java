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
}
