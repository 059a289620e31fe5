package app.gamecenter.homepage;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows the game home's pages: the tab pages hear of the change and the tabs take the new
 * tab's colours.
 */
public class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final GameHomePageFragment fragment;

    public HomePageChangeListener(GameHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        int old = fragment.currentTab;
        fragment.currentTab = position;
        fragment.onTabChanged(position, old);
        fragment.updateTabTheme(position);
    }
}
