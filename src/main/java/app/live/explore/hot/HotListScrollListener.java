/*
 * When the hot row stops scrolling, logs a show event for each visible stream. Each event carries
 * the tab's value, or 0 when there is no tab data.
 */
package app.live.explore.hot;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.core.show.feature.explore.adapter.HotAdapter;
import app.live.core.show.feature.explore.model.HotTabs;
import app.log.ClientLogger;

/** Once a scroll of the hot row settles, logs the streams it shows, with its tab. */
public class HotListScrollListener extends RecyclerView.OnScrollListener {
    public final HotListPresenter presenter;
    public final HotAdapter adapter;
    public final HotTabs.HotTabsData tabsData;

    public HotListScrollListener(HotListPresenter presenter, HotAdapter adapter, HotTabs.HotTabsData tabsData) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.tabsData = tabsData;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state counts, so a fling logs once, when it comes to rest. The visible
        // range comes from LinearLayoutManager, so other layout managers are skipped.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Clamping keeps indices inside the adapter. With 5 items and positions 3 to 7 visible,
        // last is 4 and items 3 and 4 are logged. When nothing is visible, both positions are -1,
        // first is raised to 0 and the loop does not run.
        int last = Math.min(layoutManager.findLastVisibleItemPosition(), adapter.getItemCount() - 1);
        for (int i = Math.max(0, layoutManager.findFirstVisibleItemPosition()); i <= last; i++) {
            ClientLogger.logShowEvent("LIVE_HOT_ITEM", adapter.items.get(i).getId(),
                    tabsData == null ? 0 : tabsData.mTabValue);
        }
    }
}
