package app.home.slide;

import androidx.viewpager.widget.ViewPager;

import app.feed.exposure.HomeTab;
import app.post.EventBusHelper;

/**
 * The slide home's pager: the tab it shows becomes the home's current tab (logged), with the status
 * bar over the hot tab's pages and its frames measured while it shows.
 */
public class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final SlideHomeTabHostFragment host;
    public int currentIndex;

    public TabPageListener(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    public void setSelectedIndex(int index) {
        currentIndex = index;
    }

    public void dispatchSelected(int index) {
        HomeTab tab = host.tabAt(index);
        host.setSelectedTab(tab);
        EventBusHelper.setCurrentTab(tab);
        host.logCurrentTab(tab.getRecoId());
        host.setStatusBarTheme(tab == HomeTab.HOT);
        host.setMonitoring(tab == HomeTab.HOT);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        dispatchSelected(position);
    }
}
