package gamezone.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.post.ResourceHelper;

/**
 * The arrow under a game page's tabs that points at the video tab: it sits under that tab, and a
 * tap on it shows the videos.
 */
public class TabIndicatorHelper implements View.OnClickListener {
    public View indicatorView;
    public int videoIndex;
    public ViewPager pager;

    /** Places the arrow under the video tab, each tab being as wide as the arrow's parent share. */
    public void moveIndicator(int width, int offsetDp) {
        if (indicatorView != null) {
            indicatorView.setTranslationX(width * videoIndex + ResourceHelper.dipToPx(offsetDp));
        }
    }

    @Override
    public void onClick(View view) {
        if (pager != null) {
            pager.setCurrentItem(videoIndex);
        }
    }
}
