/*
 * Turns a tab selection on the game home into a click report that carries the chosen tab's id,
 * read from the fragment's tabs list.
 */
package app.gamecenter.homepage;

import com.kwai.game.core.combus.ui.widgets.slidingtab.SlidingTabLayout;

import app.game.pageinfo.GameStatsReporter;

/**
 * Reports the game home's tab the user picked.
 */
public class HomeTabSelectListener implements SlidingTabLayout.OnTabSelectListener {
    public final GameHomePageFragment fragment;

    public HomeTabSelectListener(GameHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        // A position past the end of the tabs list reports nothing, rather than failing in get.
        if (position < fragment.tabs.size()) {
            GameStatsReporter.reportClick("GC_HOME", "TAB", "{\"tab_tabid\":" + fragment.tabs.get(position).tabId + "}");
        }
    }

    @Override
    public void onTabReselect(int position) {
    }
}
