/*
 * Serves the game home's tab pages to its ViewPager, titling each page with the tab at the same
 * index.
 */
package app.gamecenter.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.gamecenter.data.tab.TabInfo;

/**
 * The game home's tab pages, titled by their tabs.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;
    public final List<TabInfo> tabs;

    public HomePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<TabInfo> tabs) {
        super(fragmentManager);
        // Both lists are kept by reference, not copied, so pages and titles follow the fragment's
        // lists, which must stay the same length, index for index.
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).tabName;
    }
}
