package app.search.result;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.smile.gifmaker.R;

import app.common.ui.widget.pager.tab.TabInfo;
import app.page.tab.TabPagerFragment;
import app.search.SearchFilterData;

import java.util.ArrayList;
import java.util.List;

/** The results of a search under its filters, one tab each: all, users, photos, tags. */
public class SearchTabHostFragment extends TabPagerFragment {
    public static final SearchFilterData[] TABS = {SearchFilterData.AGGREGATE, SearchFilterData.USER,
            SearchFilterData.PHOTO, SearchFilterData.TAG};

    @Override
    public int getLayoutResId() {
        return R.layout.search_tab_host_fragment;
    }

    @Override
    public List<TabInfo> createTabInfos() {
        List<TabInfo> tabs = new ArrayList<>();
        int[] titles = {R.string.search_tab_all, R.string.search_tab_user, R.string.search_tab_photo, R.string.search_tab_tag};
        for (int i = 0; i < TABS.length; i++) {
            // the all tab is SearchResultFragment2 (its doc: the result page's All sub-page)
            tabs.add(new TabInfo(new PagerSlidingTabStrip.Tab(TABS[i].name(), getString(titles[i])),
                    TABS[i] == SearchFilterData.AGGREGATE ? SearchResultFragment2.class : SearchResultFragment.class,
                    SearchResultFragment.buildPageArguments(TABS[i])));
        }
        return tabs;
    }

    /** Shows the tab of the filter. */
    public void switchTab(SearchFilterData filter) {
        selectTabByName(filter.name(), null);
    }
}
