package app.main.core.widget.history;

import android.view.View;
import android.widget.PopupMenu;

/**
 * The menu of a history entry (its long press): shown over the entry, it offers to delete it and
 * tells the callback; a tap elsewhere or leaving the page dismisses it.
 */
public class HistoryListController<T> {
    /** Told when an entry is deleted from its menu. */
    public interface Callback<T> {
        void onDelete(View view, T item, int position);
    }

    public final Callback<T> callback;
    public PopupMenu menu;

    public HistoryListController(Callback<T> callback) {
        this.callback = callback;
    }

    public void show(View anchor, T item, int position, CharSequence deleteText) {
        dismiss(false);
        menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add(deleteText);
        menu.setOnMenuItemClickListener(menuItem -> {
            callback.onDelete(anchor, item, position);
            return true;
        });
        menu.show();
    }

    public void dismiss(boolean animate) {
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
    }
}
