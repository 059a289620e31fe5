package app.featured;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes the page the nasa pager settles on the selected bottom tab.
 */
public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final NasaHomeFragment fragment;

    public TabPageChangeListener(NasaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.setCurrentTab(position);
        fragment.updateHomeBottomTab(position);
        fragment.onTabShown(fragment.tabInfos.get(position));
    }
}
