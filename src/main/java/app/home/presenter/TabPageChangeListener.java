package app.home.presenter;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes the tab the home pager settles on the current tab.
 */
public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeTabController controller;

    public TabPageChangeListener(HomeTabController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        controller.switchTab(controller.tabManager.getTab(position));
    }
}
