package app.home.menu.reddot;

import app.live.tab.reddot.RedDotManager;

/**
 * Tells the menu root's state that a red dot under it changed.
 */
public class HomeMenuRedDotCallback implements RedDotManager.RedDotCallback {
    public final HomeMenuRedDotPresenter presenter;

    public HomeMenuRedDotCallback(HomeMenuRedDotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRedDotChanged(int type) {
        if (presenter.menuState != null && presenter.redDotManager.isUnder(type, 1101)) {
            presenter.menuState.changeObserver.notifyChanged();
        }
    }
}
