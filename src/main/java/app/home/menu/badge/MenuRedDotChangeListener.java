package app.home.menu.badge;

import app.live.tab.reddot.RedDotChangeListener;

/**
 * Tells the item's new tag presenter that one of its red dots changed.
 */
public final class MenuRedDotChangeListener implements RedDotChangeListener {
    public final HomeMenuNewTagPresenter presenter;

    public MenuRedDotChangeListener(HomeMenuNewTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRedDotChanged(int parentIdType, int subTypeId) {
        presenter.onRedDotChanged(parentIdType, subTypeId);
    }
}
