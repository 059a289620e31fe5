package app.feed.exposure;

import androidx.fragment.app.Fragment;

/**
 * Back on a home host goes to its current page when that page handles back.
 */
public final class BackPressHandlers {
    private BackPressHandlers() {
    }

    public static boolean handleBackPress(HomeTabHostFragment host) {
        Fragment current = host.getCurrentFragment();
        return current instanceof BackPressHandler && ((BackPressHandler) current).handleBackPress();
    }
}
