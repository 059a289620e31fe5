package app.home.presenter;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * As the tab strip scrolls, the channel tabs that come into view are logged.
 */
public class TabStripScrollListener implements PagerSlidingTabStrip.ScrollListener {
    public final TopChannelTabPresenter presenter;

    public TabStripScrollListener(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScroll(int scrollX, int oldScrollX) {
        presenter.reportTopChannelShow();
    }
}
