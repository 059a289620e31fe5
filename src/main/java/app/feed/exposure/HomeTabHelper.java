package app.feed.exposure;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.core.main.home.TabHolder;

/**
 * The home page's tabs as one of its pages reaches them: through the home page the page sits in.
 */
public final class HomeTabHelper {
    @Nullable
    public final HomeTabHostFragment host;

    private HomeTabHelper(Fragment page) {
        Fragment parent = page.getParentFragment();
        host = parent instanceof HomeTabHostFragment ? (HomeTabHostFragment) parent : null;
    }

    public static HomeTabHelper of(Fragment page) {
        return new HomeTabHelper(page);
    }

    public static HomeTabHelper from(Fragment page) {
        return new HomeTabHelper(page);
    }

    /** The home page's holder of the tab (null outside a home page or for a tab it lacks). */
    @Nullable
    public TabHolder findTab(HomeTab tab) {
        return host == null ? null : host.tabFilter.getTab(tab);
    }

    /** The tab as the home page's strip shows it. */
    @Nullable
    public PagerSlidingTabStrip.Tab getTab(HomeTab tab) {
        TabHolder holder = findTab(tab);
        return holder == null ? null : holder.stripTab;
    }
}
