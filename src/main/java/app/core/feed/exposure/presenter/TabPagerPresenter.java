/*
 * Registers a page listener on bind and removes it on unbind. Between the two, each selected
 * position goes through showTab, which marks that tab current in the registry and then calls its
 * onShow.
 */
package app.core.feed.exposure.presenter;

import androidx.viewpager.widget.ViewPager;

import app.core.main.home.TabHolder;
import app.core.main.home.TabRegistry;
import mvps.presenter.PresenterManager;

/**
 * Keeps the home page's current tab in step with its pager: the page shown becomes the current
 * tab and is told it is shown.
 */
public class TabPagerPresenter extends PresenterManager {
    public final ViewPager viewPager;
    public final TabRegistry tabRegistry;
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showTab(position);
        }
    };

    public TabPagerPresenter(ViewPager viewPager, TabRegistry tabRegistry) {
        this.viewPager = viewPager;
        this.tabRegistry = tabRegistry;
    }

    @Override
    public void onBind() {
        viewPager.addOnPageChangeListener(pageListener);
        // The listener only reports later selections, so the page already current at bind is shown
        // here.
        showTab(viewPager.getCurrentItem());
    }

    @Override
    public void onUnbind() {
        viewPager.removeOnPageChangeListener(pageListener);
    }

    public void showTab(int position) {
        // Positions outside the registry, such as -1 or the tab count itself, are ignored rather
        // than thrown on.
        if (position < 0 || position >= tabRegistry.getTabCount()) {
            return;
        }
        TabHolder tab = tabRegistry.getTab(position);
        tabRegistry.setCurrentTab(tab);
        tab.onShow();
    }
}
