package app.local.home.header;

import j.a.a.paging.ListStateListener;

/** The local list's first page came: its refresh ends (and the refresh tip, when enabled, shows). */
public class LocalRefreshStateListener implements ListStateListener {
    public final LocalRefreshPresenter presenter;

    public LocalRefreshStateListener(LocalRefreshPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        if (firstPage && !fromCache) {
            presenter.refreshLayout.setRefreshing(false);
        }
    }
}
