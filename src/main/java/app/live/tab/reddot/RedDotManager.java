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
}
