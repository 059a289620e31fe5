package app.common.ui.widget.pager.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * A tab of a tab pager: its tab, the fragment class of its page and that page's arguments.
 */
public class TabInfo<F extends Fragment> {
    public final PagerSlidingTabStrip.Tab tab;
    public final Class<F> fragmentClass;
    public Bundle arguments;

    public TabInfo(PagerSlidingTabStrip.Tab tab, Class<F> fragmentClass, Bundle arguments) {
        this.tab = tab;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public PagerSlidingTabStrip.Tab getTab() {
        return tab;
    }

    public Class<F> getFragmentClass() {
        return fragmentClass;
    }
}
