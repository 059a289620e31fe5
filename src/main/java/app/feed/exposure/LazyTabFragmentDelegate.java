package app.feed.exposure;

import android.os.Bundle;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.common.ui.widget.pager.tab.TabInfo;

/**
 * A home tab whose page is made only when the tab is first shown.
 */
public class LazyTabFragmentDelegate extends TabInfo {
    public final HomeTabHostFragment host;
    public final String tabId;

    public LazyTabFragmentDelegate(HomeTabHostFragment host, PagerSlidingTabStrip.Tab tab, Class fragmentClass, Bundle arguments, String tabId) {
        super(tab, fragmentClass, arguments);
        this.host = host;
        this.tabId = tabId;
    }
}
