package app.home.tab.view;

import app.live.tab.reddot.RedDotManager;

/**
 * A red dot was shown or consumed: the operation tab's red point is redrawn.
 */
public class TabStateObserver implements RedDotManager.StateObserver {
    public final ActivityTabPresenter presenter;

    public TabStateObserver(ActivityTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int tabId) {
        if (tabId == presenter.tabId) {
            presenter.updateRedPoint();
        }
    }
}
