package app.pager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.feed.exposure.HomeTab;

/**
 * The host's tab bar seen by its home tabs: a tab's place is its index in the host's tab list.
 */
public class TabStrip {
    public final TabLayout tabLayout;
    public final List<HomeTab> tabs;

    public TabStrip(TabLayout tabLayout, List<HomeTab> tabs) {
        this.tabLayout = tabLayout;
        this.tabs = tabs;
    }

    public TabLayout.Tab getTab(HomeTab tab) {
        return tabLayout.getTabAt(tabs.indexOf(tab));
    }

    public void setAlpha(float alpha) {
        tabLayout.setAlpha(alpha);
    }
}
