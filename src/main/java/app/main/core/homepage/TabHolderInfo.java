package app.main.core.homepage;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.feed.exposure.HomeTab;

/** A home host's tab: which one, its place, and its item in the tab strip once made. */
public class TabHolderInfo {
    public final HomeTab tab;
    public final int index;
    public PagerSlidingTabStrip.Tab tabItem;

    public TabHolderInfo(HomeTab tab, int index) {
        this.tab = tab;
        this.index = index;
    }
}
