package app;

import android.app.Activity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import app.featured.NasaInitialTabHolder;
import app.feed.exposure.HomeTab;
import app.feed.exposure.initialtab.InitialTabHolder;

/**
 * The nasa home's bottom tabs, the special tabs among them (an operation tab, a featured tab that
 * takes the whole screen) and the holder of the tab it opens on.
 */
public class TabConfigProvider {
    private final ImmutableList<HomeTab> tabs;
    private final ImmutableSet<HomeTab> specialTabs;
    private final InitialTabHolder initialTabHolder;

    public TabConfigProvider(ImmutableList<HomeTab> tabs, ImmutableSet<HomeTab> specialTabs) {
        this.tabs = tabs;
        this.specialTabs = specialTabs;
        this.initialTabHolder = new NasaInitialTabHolder(tabs);
    }

    public static TabConfigProvider of(Activity activity) {
        return new TabConfigProvider(ImmutableList.of(HomeTab.HOME, HomeTab.FEATURED, HomeTab.FOLLOW),
                ImmutableSet.of());
    }

    public ImmutableList<HomeTab> getTabs() {
        return tabs;
    }

    public ImmutableSet<HomeTab> getSpecialTabs() {
        return specialTabs;
    }

    public InitialTabHolder getInitialTabHolder() {
        return initialTabHolder;
    }
}
