package app.home.presenter;

/** The channel tabs scrolled sideways: the tabs now in view are logged shown. */
public class HotChannelTabScrollListener implements com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip.ScrollListener {
    public final HotChannelPresenter presenter;

    public HotChannelTabScrollListener(HotChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScroll(int scrollX, int oldScrollX) {
        presenter.reportVisibleTabs();
    }
}
