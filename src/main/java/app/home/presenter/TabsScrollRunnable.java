package app.home.presenter;

import android.view.ViewGroup;

/**
 * Once the tabs are laid out, the strip scrolls so a partly hidden tab shows a little more.
 */
public class TabsScrollRunnable implements Runnable {
    public final TopChannelTabPresenter presenter;
    public final ViewGroup tabsContainer;

    public TabsScrollRunnable(TopChannelTabPresenter presenter, ViewGroup tabsContainer) {
        this.presenter = presenter;
        this.tabsContainer = tabsContainer;
    }

    @Override
    public void run() {
        presenter.adjustScrollForVisibleTabs(tabsContainer);
    }
}
