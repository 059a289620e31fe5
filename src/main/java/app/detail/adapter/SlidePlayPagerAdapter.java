package app.detail.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The adapter of a slide pager's photo pages. The pager does not loop, so a page's position is
 * its photo's position in the list.
 */
public abstract class SlidePlayPagerAdapter extends FragmentPagerAdapter {
    /** The item waiting to be shown once the pager settles (null when none). */
    public Object pendingItem;

    public SlidePlayPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public int getRealPosition(int position) {
        return position;
    }
}
