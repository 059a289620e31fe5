package app.common.ui.widget.pager.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * A tab of a tab pager: its tab, the fragment class of its page and that page's arguments.
 */
public class TabInfo<F extends Fragment> {
    public final PagerSlidingTabStrip.Tab tab;
    /** The tab again, under the name the game center reads its view through. */
    public final PagerSlidingTabStrip.Tab holder;
    public final Class<F> fragmentClass;
    public Bundle arguments;

    public TabInfo(PagerSlidingTabStrip.Tab tab, Class<F> fragmentClass, Bundle arguments) {
        this.tab = tab;
        this.holder = tab;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public PagerSlidingTabStrip.Tab getTab() {
        return tab;
    }

    public PagerSlidingTabStrip.Tab getPagerTab() {
        return tab;
    }

    /** The page's arguments, made empty when it had none. */
    public Bundle getArgs() {
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    public Class<F> getFragmentClass() {
        return fragmentClass;
    }
}
