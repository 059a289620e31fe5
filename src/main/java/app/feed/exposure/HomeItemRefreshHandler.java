package app.feed.exposure;

import app.page.presenter.RefreshPresenter;

/**
 * A pull on a home feed page goes to the page as its PULL_DOWN event.
 */
public class HomeItemRefreshHandler implements RefreshPresenter.Handler {
    public final HomeItemFragment fragment;

    public HomeItemRefreshHandler(HomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPullDown() {
        return fragment.tabListener != null && fragment.onPullDown(fragment.tabListener);
    }
}
