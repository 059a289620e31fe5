/*
 * Answers the home's tab questions from one fixed list, with hot as the default wherever no other
 * tab is chosen. The initial tab holder, built from the same list, supplies the current tab id.
 */
package app.main.core;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import app.feed.exposure.HomeTab;
import app.feed.exposure.initialtab.InitialTabHolder;
import app.home.tab2.TabManager;
import app.nav.TabSource;
import app.main.core.homepage.ActivityTabHolder;

/**
 * The slide home's tabs: local, follow and hot, in that order; it opens on the tab the launching
 * link names, else the one last selected, else hot.
 */
public class SlideTabManager implements TabManager {
    /**
     * Index order is local 0, follow 1, hot 2.
     */
    public final ImmutableList<HomeTab> tabs = ImmutableList.of(HomeTab.LOCAL, HomeTab.FOLLOW, HomeTab.HOT);
    public final ActivityTabHolder initialTabHolder = new ActivityTabHolder(tabs, HomeTab.HOT);

    @Override
    public int getDefaultTabId() {
        return HomeTab.HOT.getRecoId();
    }

    @Override
    public int defaultTabIdOf(int... tabIds) {
        // The first given id is returned without checking, even when it is not in the list. With
        // no ids, hot's id is returned.
        return tabIds.length > 0 ? tabIds[0] : getDefaultTabId();
    }

    @Override
    public int defaultTabOf(@Nullable TabSource source) {
        // The source is ignored.
        return getDefaultTabId();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int indexOfTabId(int... tabIds) {
        // Ids are tried in order: an unknown id followed by follow's id gives 1. When no id is in
        // the list, the result is -1.
        for (int tabId : tabIds) {
            HomeTab tab = HomeTab.fromRecoId(tabId);
            if (tab != null && tabs.contains(tab)) {
                return tabs.indexOf(tab);
            }
        }
        return -1;
    }

    @Override
    public int indexOfTab(@Nullable TabSource source) {
        // Always 2, whatever the source.
        return tabs.indexOf(HomeTab.HOT);
    }

    @Override
    public ImmutableList<HomeTab> observeTab() {
        return tabs;
    }

    @Nullable
    @Override
    public InitialTabHolder getInitialTabHolder() {
        return initialTabHolder;
    }

    @Override
    public HomeTab getOperationTab() {
        // Not one of the three listed tabs.
        return HomeTab.OPERATION;
    }

    @Override
    public ImmutableList<HomeTab> observeRedDot() {
        return tabs;
    }

    @Override
    public int getTabId() {
        // Falls back to hot when the holder has no tab.
        HomeTab tab = initialTabHolder.getTab();
        return (tab != null ? tab : HomeTab.HOT).getRecoId();
    }
}
