package app.page.tab;

import androidx.viewpager.widget.ViewPager;

/**
 * A tab page's pager listener: a selected page is reported to the fragment, and every pager event
 * is handed on to the fragment's tabSelectListener when it has one.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabPagerFragment fragment;

    public PageChangeListener(TabPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (fragment.tabSelectListener != null) {
            fragment.tabSelectListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        fragment.onPageSelected(position);
        if (fragment.tabSelectListener != null) {
            fragment.tabSelectListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (fragment.tabSelectListener != null) {
            fragment.tabSelectListener.onPageScrollStateChanged(state);
        }
    }
}
