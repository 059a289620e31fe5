package app.local.home;

import j.a.a.paging.ListStateListener;

/** Each page the local list loads is logged while the tab shows. */
public class LocalListStateListener implements ListStateListener<Object> {
    public final LocalHomePresenter presenter;

    public LocalListStateListener(LocalHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        if (presenter.nearbyLogger != null && presenter.fragment.isFragmentShown()) {
            presenter.nearbyLogger.logItems(presenter.pageList.getItems());
        }
    }
}
