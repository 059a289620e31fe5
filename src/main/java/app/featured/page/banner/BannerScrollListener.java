package app.featured.page.banner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.feed.exposure.HomeTab;
import app.pager.FeaturedHost;

/**
 * Shows the featured page's banner while the host's pager rests on the featured tab, and hides
 * it as soon as the pager moves off it.
 */
public class BannerScrollListener extends ViewPager.SimpleOnPageChangeListener {
    public final FeaturedHost host;
    public final BannerView bannerView;

    public BannerScrollListener(FeaturedHost host, BannerView bannerView) {
        this.host = host;
        this.bannerView = bannerView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout.Tab featured = host.getTabStrip().getTab(HomeTab.FEATURED);
        if (featured != null && bannerView != null) {
            bannerView.setBannerVisible(position == featured.getPosition() && positionOffset == 0f);
        }
    }
}
