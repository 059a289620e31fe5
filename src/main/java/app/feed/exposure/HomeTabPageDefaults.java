package app.feed.exposure;

import androidx.fragment.app.Fragment;

import app.page.tab.BaseFragment;

/**
 * What a HomeTabPage does by default: loading goes to its current page, and its page helper is its
 * current page (or the page itself).
 */
public final class HomeTabPageDefaults {
    private HomeTabPageDefaults() {
    }

    public static void setLoading(HomeTabPage page, boolean loading) {
        Fragment current = page.getCurrentFragment();
        if (current instanceof HomeTabPage && current != page) {
            ((HomeTabPage) current).setLoading(loading);
        }
    }

    public static BaseFragment getPageHelper(HomeTabPage page) {
        Fragment current = page.getCurrentFragment();
        if (current instanceof BaseFragment) {
            return (BaseFragment) current;
        }
        return (BaseFragment) page;
    }
}
