/*
 * Holds the pager and the tab adapter passed at construction in public final fields; the
 * constructor does nothing else with them.
 */
package app.core.feed.exposure.presenter;

import mvps.presenter.PresenterManager;
import androidx.viewpager.widget.ViewPager;
import app.kwai.tabs.widget.pager.fragment.TabFragmentAdapter;

/**
 * Animates the home page's tab changes.
 */
public class TabTransitionPresenter extends PresenterManager {
    public final ViewPager viewPager;
    public final TabFragmentAdapter tabAdapter;

    public TabTransitionPresenter(ViewPager viewPager, TabFragmentAdapter tabAdapter) {
        this.viewPager = viewPager;
        this.tabAdapter = tabAdapter;
    }
}
