/*
 * Holds the panel's entries in insertion order and rebuilds the panel's views from them on every
 * showPanel, asking each entry's suppliers afresh. Showing registers a back-press interceptor, and
 * hidePanel removes it. The panel field must be set before showPanel or hidePanel is called, or
 * before a back press is handled.
 */
package live.function.panel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.ArrayList;
import java.util.List;

import j.a.a.listeners.BackPressListener;
import live.function.item.FunctionItem;
import live.function.item.FunctionItemConfig;

/**
 * The anchor's function panel: the entries the push page's presenters add, shown in the panel's
 * view (an icon and title each, pink while on) when it opens. While the panel shows, Back hides it first.
 */
public class FunctionItemManager {
    public final List<FunctionItem> items = new ArrayList<>();
    public ViewGroup panel;
    /**
     * Returns false while the panel is hidden, so Back passes on. Otherwise it consumes Back by
     * hiding the panel.
     */
    public final BackPressListener backPressListener = () -> {
        if (!panel.isShown()) {
            return false;
        }
        hidePanel();
        return true;
    };

    public void addItem(FunctionItem item) {
        items.add(item);
    }

    public void showPanel() {
        // Clearing first keeps entries from piling up across repeated shows.
        panel.removeAllViews();
        for (FunctionItem item : items) {
            FunctionItemConfig config = item.config;
            // Hidden entries get no view, and their showListener does not run.
            if (!config.visibleSupplier.get()) {
                continue;
            }
            TextView entry = new TextView(panel.getContext());
            // These values are raw pixels, not dp.
            entry.setPadding(24, 0, 24, 0);
            entry.setText(config.titleSupplier.get());
            entry.setCompoundDrawablesWithIntrinsicBounds(0, config.iconSupplier.get(), 0, 0);
            // Pink when selected and white otherwise; the color is fixed at show time and does not
            // change while the panel stays open.
            entry.setTextColor(config.selectedSupplier.get() ? 0xFFFF80AB : 0xFFFFFFFF);
            // The click listener's boolean result is ignored.
            entry.setOnClickListener(view -> config.clickListener.onClick(view, item.id));
            panel.addView(entry);
            // Runs once per visible entry on each show, after its view is added. Every supplier
            // and showListener used here must be non-null.
            config.showListener.run();
        }
        // The panel's context must be a GifshowActivity, because it is cast to one to register the
        // interceptor.
        panel.setVisibility(View.VISIBLE);
        ((GifshowActivity) panel.getContext()).addBackPressInterceptor(backPressListener);
    }

    public void hidePanel() {
        panel.setVisibility(View.GONE);
        ((GifshowActivity) panel.getContext()).removeBackPressInterceptor(backPressListener);
    }
}
