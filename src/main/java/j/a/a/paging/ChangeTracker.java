package j.a.a.paging;

import app.paging.PageList;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells a paged list's listeners that a load starts, finishes or fails, or that its items change.
 */
public class ChangeTracker {
    public final List<ListStateListener> listeners = new ArrayList<>();
    public boolean invalidated;
    /** The list the tracker tells of, for its listeners' onItemUpdated. */
    public PageList<?> list;

    /** A load starts; refreshing is true when it reloads the first page. */
    public void notifyPendingState(boolean refreshing, boolean fromCache) {
        for (ListStateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(refreshing, fromCache);
        }
    }

    /** A page arrived and was applied. */
    public void notifyStateChanged(boolean refreshing, boolean fromCache) {
        invalidated = false;
        for (ListStateListener listener : new ArrayList<>(listeners)) {
            listener.onDataChanged(refreshing, fromCache);
            listener.onListLoaded();
            if (list != null) {
                listener.onItemUpdated(list.isEmpty());
            }
        }
    }

    public void notifyError(boolean refreshing, Throwable error) {
        for (ListStateListener listener : new ArrayList<>(listeners)) {
            listener.onError(refreshing, error);
        }
    }

    /** The items were changed in place; replaced is true when all of them were. */
    public void notifyChanged(boolean replaced) {
        notifyDataChanged(replaced);
    }

    public void notifyDataChanged(boolean replaced) {
        for (ListStateListener listener : new ArrayList<>(listeners)) {
            listener.onLoadingChanged(replaced);
            if (list != null) {
                listener.onItemUpdated(list.isEmpty());
            }
        }
    }

    public void notifyItemsChanged(boolean replaced) {
        notifyDataChanged(replaced);
    }

    public void notifyAllChanged() {
        notifyDataChanged(true);
    }
}
