package gamezone.detail.videotab;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A game page's tab changes: the arrow to the videos shows only while another tab is selected, and
 * the home hears the page's selection.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final GameZoneGameFragment fragment;

    public TabPageChangeListener(GameZoneGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.indicatorHelper.indicatorView != null) {
            fragment.indicatorHelper.indicatorView.setVisibility(
                    position == fragment.indicatorHelper.videoIndex ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
