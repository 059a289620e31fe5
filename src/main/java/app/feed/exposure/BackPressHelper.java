package app.feed.exposure;

import androidx.fragment.app.Fragment;

/**
 * Whether back is held by a page: a page stops back while it is not its pager's current page.
 */
public final class BackPressHelper {
    private BackPressHelper() {
    }

    public static boolean isBackBlocked(HomeItemFragment fragment) {
        Fragment parent = fragment.getParentFragment();
        return parent != null && !fragment.isCurrentFragment();
    }
}
