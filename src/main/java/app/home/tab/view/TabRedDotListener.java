package app.home.tab.view;

import app.core.main.log.FollowStateSource;
import app.live.tab.reddot.RedDotChangeListener;

/**
 * The operation tab's red dot changed: the tab presenter redraws it (with the tab's state).
 */
public class TabRedDotListener implements RedDotChangeListener {
    public final ActivityTabPresenter presenter;
    public final FollowStateSource stateSource;

    public TabRedDotListener(ActivityTabPresenter presenter, FollowStateSource stateSource) {
        this.presenter = presenter;
        this.stateSource = stateSource;
    }

    @Override
    public void onRedDotChanged(int tabId, int count) {
        presenter.onRedDotChanged(stateSource, tabId, count);
    }
}
