package app.home.presenter;

import app.game.page.PageSelectListener;

/** The channel host shown again: the channel tabs in view are logged shown (each channel once). */
public class HotChannelPageSelectListener implements PageSelectListener {
    public final HotChannelPresenter presenter;

    public HotChannelPageSelectListener(HotChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSelect() {
        presenter.reportVisibleTabs();
    }

    @Override
    public void onPageUnSelect() {
    }
}
