package app.home.presenter;

import app.core.main.home.IconUpdater;

/** Redraws the home's left button from whether the game center icon shows. */
public class LeftButtonIconUpdater implements IconUpdater {
    public final HomeLeftButtonPresenter presenter;

    public LeftButtonIconUpdater(HomeLeftButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUpdate() {
        presenter.refreshIcon();
    }
}
