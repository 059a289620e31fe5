package app.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.kwai.tabs.widget.pager.fragment.TabFragmentAdapter;
import app.page.tab.TabPagerFragment;

/**
 * A tab page whose tabs its presenters set anew (pagerAdapter.setPages): it hands the pager's
 * events, after its own handling, to the pageChangeListener its presenters set.
 */
public abstract class TabHostFragment extends TabPagerFragment {
    /** What hears the pager's events after the page (the strip holds the page's own listener). */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public TabFragmentAdapter pagerAdapter;

    @Override
    public void initAdapter() {
        super.initAdapter();
        pagerAdapter = tabAdapter;
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        tabSelectListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        };
    }

    public int getCurrentTabIndex() {
        return getCurrentPosition();
    }

    /** Tells of the page at the index selected, as the pager does when its item changes. */
    public void notifyPageSelected(int index) {
        onPageSelected(index);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(index);
        }
    }
}
