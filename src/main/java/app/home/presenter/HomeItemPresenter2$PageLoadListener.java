package app.home.presenter;

import j.a.a.paging.ListStateListener;

/**
 * A home feed page's loads: when its list changed, the list's adapter is redrawn (the page
 * reloads when the change left it empty).
 */
public class HomeItemPresenter2$PageLoadListener implements ListStateListener {
    public final HomeItemPresenter2 presenter;

    public HomeItemPresenter2$PageLoadListener(HomeItemPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        presenter.notifyAdapterChanged();
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }
}
