package app.paging;

import androidx.annotation.Nullable;

/**
 * Hears a list's state: loading, then idle again (with the error a failed load left).
 */
public interface ListStateListener {
    void onStateUpdated(ListState state, @Nullable Throwable error);
}
