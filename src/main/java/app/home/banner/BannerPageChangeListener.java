package app.home.banner;

import androidx.viewpager.widget.ViewPager;

import com.yxcorp.gifshow.homepage.wiget.BannerViewPager;

/**
 * Keeps a looping banner going round: past the padding at either end it jumps to the real ad
 * it copies, and the indicator follows the real ad.
 */
public class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final BannerViewPager pager;

    public BannerPageChangeListener(BannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        int count = pager.itemViews.size();
        if (count < 3) {
            return;
        }
        int real = position == 0 ? count - 2 : position == count - 1 ? 1 : position;
        if (real != position) {
            pager.setCurrentItem(real, false);
            return;
        }
        if (pager.indicator != null) {
            pager.indicator.currentItem = real - 1;
            pager.indicator.invalidate();
        }
    }
}
