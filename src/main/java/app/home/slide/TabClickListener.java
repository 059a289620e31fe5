package app.home.slide;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;

import app.feed.exposure.HomeTab;
import app.main.core.event.ScrollToTopEvent;

/** A tap on a slide home tab shows its page (a tap on the shown tab asks its page to go to the top). */
public class TabClickListener implements PagerSlidingTabStrip.Tab.TabListener {
    public final SlideHomeTabHostFragment host;
    public final String tabId;

    public TabClickListener(SlideHomeTabHostFragment host, String tabId) {
        this.host = host;
        this.tabId = tabId;
    }

    @Override
    public void onTabClick(PagerSlidingTabStrip.Tab tab, int position) {
        HomeTab homeTab = HomeTab.fromTabId(tabId);
        if (homeTab == null) {
            return;
        }
        if (homeTab == host.getSelectedTab() && host.viewPager.getCurrentItem() == host.indexOfTab(homeTab)) {
            EventBus.getDefault().post(new ScrollToTopEvent());
            return;
        }
        host.switchTab(homeTab);
    }
}
