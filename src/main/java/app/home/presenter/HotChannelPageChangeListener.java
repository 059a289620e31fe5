package app.home.presenter;

import androidx.viewpager.widget.ViewPager;

/** Another channel's page selected: the bar tells the new page and sets its header's scroll for it. */
public class HotChannelPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HotChannelPresenter presenter;

    public HotChannelPageChangeListener(HotChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        presenter.updateCurrentFragment();
        presenter.updateHeaderState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
