/*
 * Implements the refresh presenter's listener for one home feed page, writing a log line under the
 * "HomeItemFragment" tag on each refresh.
 */
package app.feed.exposure;

import app.core.utility.Logger;
import app.page.presenter.RefreshPresenter;

/**
 * Logs each pull refresh of a home feed page.
 */
public class HomeItemRefreshListener implements RefreshPresenter.Listener {
    public final HomeItemFragment fragment;

    public HomeItemRefreshListener(HomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The page's tab is read on every refresh, so getTab() must not return null here.
        Logger.log("HomeItemFragment", "pull refresh " + fragment.getTab().mTabId);
    }
}
