package app.main.client.recycler;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.gate.EmptyState;
import app.page.TipsHelper;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.page.tab.TabPagerFragment;
import app.tips.EmptyStateBinder;

/**
 * A list page's tips helper, with the helpers tab pages use: the loading tip over a page, and the
 * page a tab page currently shows.
 */
public class PageHelper extends TipsHelper {
    public PageHelper(RecyclerFragment<?> fragment) {
        super(fragment);
    }

    /** Shows or hides the loading tip over the fragment's view. */
    public static void apply(Fragment fragment, boolean loading) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        if (loading) {
            EmptyStateBinder.show(view, EmptyState.LOADING);
        } else {
            EmptyStateBinder.hide(view, EmptyState.LOADING);
        }
    }

    /** The page the tab page shows now, when it is a BaseFragment. */
    public static BaseFragment resolveFragment(TabPagerFragment fragment) {
        Fragment current = fragment.getCurrentFragment();
        return current instanceof BaseFragment ? (BaseFragment) current : null;
    }
}
