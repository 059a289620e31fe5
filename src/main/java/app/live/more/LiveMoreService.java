package app.live.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room's "more" panel: the presenters put their items in it (updateItem), and a tap on the
 * room's more button shows the visible ones, each a button doing the item's tap.
 */
public class LiveMoreService {
    public final Map<MoreItemType, MoreItemState> items = new LinkedHashMap<>();
    public final CopyOnWriteArrayList<MorePageListener> pageListeners = new CopyOnWriteArrayList<>();
    public ViewGroup panel;

    public void updateItem(MoreItemType type, MoreItemState state) {
        items.put(type, state);
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            fillPanel();
        }
    }

    public void addPageListener(MorePageListener listener) {
        pageListeners.addIfAbsent(listener);
    }

    public void removePageListener(MorePageListener listener) {
        pageListeners.remove(listener);
    }

    /** The more button opens and closes the panel. */
    public void attach(View moreButton, ViewGroup panel) {
        this.panel = panel;
        moreButton.setOnClickListener(v -> {
            if (panel.getVisibility() == View.VISIBLE) {
                panel.setVisibility(View.GONE);
            } else {
                showPage();
            }
        });
    }

    public void showPage() {
        fillPanel();
        panel.setVisibility(View.VISIBLE);
        for (MorePageListener listener : pageListeners) {
            listener.onMorePageShown();
        }
    }

    private void fillPanel() {
        panel.removeAllViews();
        for (Map.Entry<MoreItemType, MoreItemState> item : items.entrySet()) {
            if (item.getValue().visibility != View.VISIBLE) {
                continue;
            }
            TextView button = new TextView(panel.getContext());
            button.setText(item.getKey().labelRes);
            button.setTextColor(0xFFFFFFFF);
            button.setPadding(24, 16, 24, 16);
            button.setOnClickListener(item.getValue().clickListener);
            panel.addView(button);
        }
    }
}
