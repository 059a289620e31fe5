package app.featured;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The nasa home's pager adapter. It keeps each page's fragment by position; a fragment moved out
 * into removedFragments is dropped from the pager at the next notifyDataSetChanged, and its page
 * is built again. selectedPosition is the selected tab, -1 before any.
 */
public abstract class NasaPagerAdapter extends FragmentPagerAdapter {
    public final SparseArray<Fragment> fragments = new SparseArray<>();
    public final Map<Fragment, Integer> removedFragments = new HashMap<>();
    public int selectedPosition = -1;
    private final android.util.SparseIntArray versions = new android.util.SparseIntArray();

    public NasaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return position + (long) versions.get(position) * 1000;
    }

    @Override
    public int getItemPosition(Object object) {
        Integer position = removedFragments.remove(object);
        if (position != null) {
            versions.put(position, versions.get(position) + 1);
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

}
