package gamecenter.photo;

import androidx.viewpager.widget.ViewPager;

import app.core.main.gamecenter.photo.GamePhotoPagerAdapter;

/**
 * A game's video pager moved to another video: the one left stops, the new one plays, and it
 * counts among the videos played on the page.
 */
public class DisplayPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final GameDisplayFragment fragment;
    private int current;

    public DisplayPageListener(GameDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() instanceof GamePhotoPagerAdapter) {
            ((GamePhotoPagerAdapter) fragment.viewPager.getAdapter()).switchPage(current, position);
        }
        current = position;
        fragment.playedPositions.add(position);
    }
}
