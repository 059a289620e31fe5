package app.home.presenter;

import android.view.View;

/** Brings the selected channel's tab into the strip's view. */
public class TabScrollRunnable implements Runnable {
    public final HotChannelPresenter presenter;
    public final View tabView;

    public TabScrollRunnable(HotChannelPresenter presenter, View tabView) {
        this.presenter = presenter;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        presenter.scrollTabIntoView(tabView);
    }
}
