package app.home.presenter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a home feed list's scrolling to the page's feed scroll listeners.
 */
public class HomeItemPresenter2$FeedScrollListener extends RecyclerView.OnScrollListener {
    public final HomeItemPresenter2 presenter;

    public HomeItemPresenter2$FeedScrollListener(HomeItemPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        for (RecyclerView.OnScrollListener listener : presenter.onFeedScrollListeners) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (RecyclerView.OnScrollListener listener : presenter.onFeedScrollListeners) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }
}
