/*
 * Loads the next page of the shared page list once the strip is scrolled near its last item, and
 * records on the presenter that a load was started.
 */
package app.detail.musicstation.panel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.detail.musicstation.list.adapter.MusicStationPanelAdapter;

/** Near the strip's end, the station's next songs are loaded and shown. */
public class PanelScrollListener extends RecyclerView.OnScrollListener {
    public final MusicStationPanelPresenter presenter;
    public final MusicStationPanelAdapter adapter;

    public PanelScrollListener(MusicStationPanelPresenter presenter, MusicStationPanelAdapter adapter) {
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // With 10 items, a load starts once the last visible position reaches 8; the isLoading
        // check keeps repeated scroll callbacks from starting a second load.
        if (last >= adapter.getItemCount() - 2 && presenter.pageList.hasMore() && !presenter.pageList.isLoading()) {
            presenter.pageList.load();
            presenter.hasLoaded = true;
        }
    }
}
