/*
 * A base fragment for pages made of tabs, with a ViewPager fed by a TabFragmentAdapter holding one
 * child fragment per tab and a tab strip bound to that pager. createContentView inflates the
 * layout, and onContentViewCreated then finds the strip and pager, builds the adapter, fills it
 * from createTabInfos and picks the starting tab. setTabs, selectTab and the adapter lookups
 * therefore need that step done first. The starting tab is the last_selected_item_pos argument,
 * else the tab named by initialTabId or initialPosition or getDefaultTabName, else index 0. Reset
 * and the page id follow whichever child fragment is current.
 */
package app.page.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.kwai.tabs.widget.pager.fragment.TabFragmentAdapter;
import app.common.ui.widget.pager.tab.TabInfo;
import app.user.helper.PresenterListFactory;
import app.feed.lazy.LazyLoadFragment;
import j.a.a.listeners.NavigationController;
import app.core.main.nav.controller.NavigationDefaults;
import app.core.main.stats.LogPage;
import app.home.permission.ViewInflater;
import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有带 tab 类型页面的基础类
 *
 */
public abstract class TabPagerFragment extends LazyLoadFragment implements NavigationController, CurrentFragmentProvider {
    
    /**
     * When non-empty, this tab name wins over initialPosition in getCurrentTabName.
     */
    public String initialTabId = null;
    /**
     * A value of -1 means unset, in which case getCurrentTabName uses getDefaultTabName.
     */
    public int initialPosition = -1;
    /**
     * The tab strip gets this listener in onContentViewCreated.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    public TabFragmentAdapter tabAdapter;
    /**
     * The index last treated as selected, set by findCurrentTabIndex when tabs are first filled
     * and then by onPageSelected.
     */
    public int selectedIndex;
    public ViewPager.OnPageChangeListener tabSelectListener;
    public View rootView;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    /**
     * Needs onContentViewCreated to have run, since tabAdapter and tabStrip are null before it.
     */
    public void setTabs(List<? extends TabInfo> tabs) {
        tabAdapter.setTabs(tabs);
        tabStrip.notifyDataSetChanged();
    }

    /** The position of the tab shown. */
    public int getCurrentTab() {
        return getCurrentPosition();
    }

    /** Redraws the tab strip over the tab at the position. */
    public void refreshTab(int position) {
        if (tabStrip != null) {
            tabStrip.notifyDataSetChanged();
        }
    }

    /** setTabs under the name some pages call. */
    public void setTabInfos(List<? extends TabInfo> tabs) {
        setTabs(tabs);
    }

    /**
     * The tab's fragment gets its arguments before the pager switches, and the switch has no
     * animation.
     */
    public void selectTab(int position, Bundle bundle) {
        tabAdapter.setFragmentArguments(position, bundle);
        viewPager.setCurrentItem(position, false);
    }

    public void selectTabWithSmooth(int position, Bundle bundle, boolean smooth) {
        tabAdapter.setFragmentArguments(position, bundle);
        viewPager.setCurrentItem(position, smooth);
    }

    /**
     * A call before the adapter exists is ignored, and so is a name for which getTabPosition
     * returns a negative index.
     */
    public void selectTabByName(String tabName, Bundle bundle) {
        if (tabAdapter == null) {
            return;
        }
        if (tabAdapter.getTabPosition(tabName) >= 0) {
            selectTab(tabAdapter.getTabPosition(tabName), bundle);
        }
    }

    /**
     * 设置当前显示的 Tab，不带滚动动画
     *
     * @param index Tab 索引
     */
    public void setCurrentTab(int index) {
        viewPager.setCurrentItem(index, false);
    }

    /**
     * 获取当前 Fragment 索引
     *
     * @return ViewPager 当前 Fragment 索引
     */
    public int getCurrentPosition() {
        // Before the view exists, this falls back to the tab that would be picked at start.
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return findCurrentTabIndex();
    }

    /**
     * 获取当前 Fragment
     *
     * @return ViewPager 当前 Fragment
     */
    @Override
    public Fragment getCurrentFragment() {
        return getFragment(getCurrentPosition());
    }

    public String getCurrentTabName() {
        // Example: with initialTabId empty and initialPosition 2, this returns the adapter's tab
        // id at index 2. With both unset it returns getDefaultTabName, which is empty here.
        if (!TextUtils.isEmpty(initialTabId)) {
            return initialTabId;
        } else if (initialPosition >= 0) {
            return getTabName(initialPosition);
        } else {
            return getDefaultTabName();
        }
    }

    public String getDefaultTabName() {
        return "";
    }

    public void initAdapter() {
        tabAdapter = new TabFragmentAdapter(getActivity(), getChildFragmentManager());
    }

    public final int findCurrentTabIndex() {
        // Falls back to 0, the first tab, when there is no adapter, the name is null, or
        // getTabPosition returns a negative index.
        int currentIdx = 0;
        if (tabAdapter != null && getCurrentTabName() != null) {
            int index = getTabPosition(getCurrentTabName());
            if (index >= 0) {
                currentIdx = index;
            }
        }
        return currentIdx;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean canGoUp() {
        return NavigationDefaults.canGoUp(this);
    }

    @Override
    public boolean canRefresh() {
        return NavigationDefaults.canRefresh(this);
    }

    @Override
    public boolean canClose() {
        return NavigationDefaults.canClose(this);
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public void reset() {
        // Only the current child gets the reset; a child that is not a NavigationController is
        // left as it is.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof NavigationController) {
            ((NavigationController) fragment).reset();
        }
    }

    public abstract int getLayoutResId();
    public PagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }
    /**
     * Subclasses may use another id for the pager, but the strip is always looked up under
     * R.id.tabs.
     */
    public int getViewPagerId() {
        return R.id.view_pager;
    }
    public boolean isPreloadEnabled() {
        return false;
    }
    public abstract List<? extends TabInfo> createTabInfos();

    public Fragment getFragment(int position) {
        if (tabAdapter == null) {
            return null;
        }
        return tabAdapter.getFragment(position);
    }

    public int getTabPosition(String tabName) {
        return tabAdapter.getTabPosition(tabName);
    }

    public String getTabName(int position) {
        return tabAdapter.getTabId(position);
    }

    public PagerSlidingTabStrip.Tab getTabItem(int position) {
        return tabAdapter.getTab(position);
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    public List<Fragment> getPreloadFragments() {
        // Collects the current fragment, then fragments on either side out to the offscreen limit,
        // skipping indices outside 0 to count-1. Example: current 2, limit 1 and 4 tabs give the
        // fragments at 2, 3 and 1.
        int currentItem = viewPager.getCurrentItem();
        List<Fragment> preloadFragments = new ArrayList();
        preloadFragments.add(getFragment(currentItem));
        for (int offset = 1; offset <= viewPager.getOffscreenPageLimit(); offset++) {
            if (currentItem + offset < tabAdapter.getTabCount()) {
                preloadFragments.add(getFragment(currentItem + offset));
            }
            if (currentItem - offset >= 0) {
                preloadFragments.add(getFragment(currentItem - offset));
            }
        }
        return preloadFragments;
    }

    @Override
    @NonNull
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // rootView is kept because onContentViewCreated looks up the strip and pager in it.
        rootView = ViewInflater.inflate(inflater, getLayoutResId(), parent, false);
        return rootView;
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        tabStrip = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(getViewPagerId());
        initAdapter();
        List<? extends TabInfo> tabInfo = createTabInfos();
        // The pager gets its adapter before any tabs are set. A null or empty tab list leaves the
        // pager empty and skips choosing a start tab.
        viewPager.setAdapter(tabAdapter);
        if (tabInfo != null) {
            if (!tabInfo.isEmpty()) {
                tabAdapter.setTabs(tabInfo);
                selectedIndex = findCurrentTabIndex();
                // A position stored in the arguments under last_selected_item_pos takes priority
                // over the computed start tab.
                if (getArguments() != null && getArguments().containsKey("last_selected_item_pos")) {
                    viewPager.setCurrentItem(getArguments().getInt("last_selected_item_pos"), false);
                } else {
                    viewPager.setCurrentItem(selectedIndex, false);
                }
            }
        }
        // The strip is bound only after the pager has its adapter and start item.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onContentViewCreated reads from the arguments and
        // onViewStateRestored reads from saved state.
        outState.putInt("last_selected_item_pos", getCurrentPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The default -1 means nothing was saved, so no tab is selected. Otherwise the whole
            // saved bundle becomes the tab's fragment arguments, unless shouldRestoreBundle
            // returns false.
            int lastSelectedItemPos = savedInstanceState.getInt("last_selected_item_pos", -1);
            if (lastSelectedItemPos != -1) {
                selectTab(lastSelectedItemPos, shouldRestoreBundle() ? savedInstanceState : null);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public boolean shouldRestoreBundle() {
        return true;
    }

    public void onPageSelected(int position) {
        if (tabAdapter != null) {
            // Only a real change calls PresenterListFactory with the old and new fragments and
            // then records the new index. A repeated report of the same tab does nothing.
            if (position != selectedIndex) {
                PresenterListFactory.onFragmentSwitched(tabAdapter.getFragment(selectedIndex), tabAdapter.getFragment(position));
                selectedIndex = position;
            }
        }
    }

    @Override
    public int getPageId() {
        // Returns 0 while not added. Otherwise it returns the current child's page id when that
        // child is a LogPage, else 0.
        if (!isAdded()) {
            return 0;
        }
        Fragment fragment = getCurrentFragment();
        return fragment instanceof LogPage ? ((LogPage) fragment).getPageId() : 0;
    }
}
