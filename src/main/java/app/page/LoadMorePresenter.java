package app.page;

import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;

/** Whether a list page loads its next page when scrolled near its end; hiding it stops that. */
public class LoadMorePresenter extends PresenterManager {
    public final RecyclerFragment<?> fragment;
    public boolean loadMoreEnabled = true;

    public LoadMorePresenter(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    public void hideLoadMore() {
        loadMoreEnabled = false;
    }
}
