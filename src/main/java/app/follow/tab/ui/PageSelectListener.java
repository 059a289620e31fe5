package app.follow.tab.ui;

import androidx.viewpager.widget.ViewPager;

/** A tab of the follow tab page was selected: it is the selected one; the fans tab clears its new fans badge. */
public class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {
    public final FollowTabFragment page;

    public PageSelectListener(FollowTabFragment page) {
        this.page = page;
    }

    @Override
    public void onPageSelected(int position) {
        page.selectedTabId = page.tabAdapter.getTabId(position);
        if ("TAB_ID_FANS".equals(page.selectedTabId)) {
            page.refreshRedDot(false);
        }
    }
}
