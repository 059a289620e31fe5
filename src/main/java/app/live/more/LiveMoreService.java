package app.live.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import j.a.a.listeners.BackPressListener;

/**
 * The room's "more" panel: the presenters put their items in it (updateItem), and a tap on the
 * room's more button shows the visible ones, each a button that closes the panel and does the item's
 * tap. While the panel shows, Back hides it first.
 */
public class LiveMoreService {
    public final Map<MoreItemType, MoreItemState> items = new LinkedHashMap<>();
    public final CopyOnWriteArrayList<MorePageListener> pageListeners = new CopyOnWriteArrayList<>();
    public ViewGroup panel;
    public final BackPressListener backPressListener = () -> {
        if (!panel.isShown()) {
            return false;
        }
        hidePage();
        return true;
    };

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
                hidePage();
            } else {
                showPage();
            }
        });
    }

    public void showPage() {
        fillPanel();
        panel.setVisibility(View.VISIBLE);
        ((GifshowActivity) panel.getContext()).addBackPressInterceptor(backPressListener);
        for (MorePageListener listener : pageListeners) {
            listener.onMorePageShown();
        }
    }

    public void hidePage() {
        panel.setVisibility(View.GONE);
        ((GifshowActivity) panel.getContext()).removeBackPressInterceptor(backPressListener);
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
            View.OnClickListener clickListener = item.getValue().clickListener;
            // an item's tap closes the panel, then does the item's work
            button.setOnClickListener(v -> {
                hidePage();
                clickListener.onClick(v);
            });
            panel.addView(button);
        }
    }
}
