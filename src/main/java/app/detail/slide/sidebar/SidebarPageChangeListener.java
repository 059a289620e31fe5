/*
 * Passes the station pager's scroll progress to the presenter's onPageScrolled; page selection and
 * scroll state changes are ignored.
 */
package app.detail.slide.sidebar;

import androidx.viewpager.widget.ViewPager;

/** The station's pager scrolling: its offset fades the sidebar's mask in. */
public class SidebarPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MusicStationSidebarPresenter presenter;

    public SidebarPageChangeListener(MusicStationSidebarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // The presenter takes its arguments in the order offset, position, pixels, unlike the
        // pager callback, so the order is swapped here.
        presenter.onPageScrolled(offset, position, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
