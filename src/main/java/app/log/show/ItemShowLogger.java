package app.log.show;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the items a list page has shown and hands them to its listener: at once while the page
 * is visible, else when it is flushed.
 */
public class ItemShowLogger<T> {
    public ItemShowLogListener<T> listener;
    public boolean pageVisible = true;
    public final List<T> pending = new ArrayList<>();

    public void setListener(ItemShowLogListener<T> listener) {
        this.listener = listener;
    }

    public void setPageVisible(boolean visible) {
        pageVisible = visible;
        if (visible) {
            flush();
        }
    }

    public void record(List<T> items) {
        pending.addAll(items);
        if (pageVisible) {
            flush();
        }
    }

    public void flush() {
        if (listener != null && !pending.isEmpty()) {
            listener.onItemsShown(new ArrayList<>(pending));
        }
        pending.clear();
    }
}
