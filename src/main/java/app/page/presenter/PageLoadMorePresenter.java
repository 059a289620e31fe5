/*
 * While bound, listens to the fragment's list scrolls and asks the page list for its next page. It
 * does so when the list cannot scroll further down, the list has more, and no load is running.
 */
package app.page.presenter;

import androidx.recyclerview.widget.RecyclerView;

import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;

/**
 * Loads the page list's next page when its list is scrolled to the end (any layout, a staggered
 * grid too).
 */
public class PageLoadMorePresenter extends PresenterManager {
    public final RecyclerFragment<?> fragment;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            // canScrollVertically(1) is false at the bottom. The loading flag stops repeated
            // scroll events from starting a second load.
            if (!list.canScrollVertically(1) && fragment.pageList != null && fragment.pageList.hasMore()
                    && !fragment.loadState.loading) {
                fragment.pageList.loadMore();
            }
        }
    };

    public PageLoadMorePresenter(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        fragment.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onUnbind() {
        fragment.recyclerView.removeOnScrollListener(scrollListener);
    }
}
