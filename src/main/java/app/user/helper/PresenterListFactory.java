package app.user.helper;

import androidx.fragment.app.Fragment;

import app.core.main.stats.LogPage;

/**
 * Helpers of the pages and their presenters.
 */
public class PresenterListFactory {

    /** A tab page switched from one tab's fragment to another's: the new one enters the log. */
    public static void onFragmentSwitched(Fragment from, Fragment to) {
        if (to instanceof LogPage && to != from) {
            ((LogPage) to).logPageEnter(1);
        }
    }
}
