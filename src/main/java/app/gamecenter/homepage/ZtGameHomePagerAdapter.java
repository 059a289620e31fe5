/*
 * Serves the game home's floors to a pager from a list of fragments the caller builds. The adapter
 * keeps that list itself, so the list's order sets the floors' order and its size sets their
 * count.
 */
package app.gamecenter.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The floors of the game home.
 */
public class ZtGameHomePagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public ZtGameHomePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
