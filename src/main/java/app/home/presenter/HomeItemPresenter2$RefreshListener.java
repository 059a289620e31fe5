package app.home.presenter;

import com.kwai.library.widget.refresh.RefreshLayout;

import app.feed.exposure.PageEvent;

/**
 * A pull on a home feed page is its refresh controller's PULL_DOWN event.
 */
public class HomeItemPresenter2$RefreshListener implements RefreshLayout.OnRefreshListener {
    public final HomeItemPresenter2 presenter;

    public HomeItemPresenter2$RefreshListener(HomeItemPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.refreshController.handle(PageEvent.PULL_DOWN);
    }
}
