/*
 * Shows a game's published videos in a ViewPager under a title bar, with one list page per tab.
 * onViewCreated reads the game id and requests the video tabs for it, passing success and error to
 * consumers built on PublishViewModel. The view model's liveData drives viewModelObserver, which
 * rebuilds the pages, the tab titles and a per-page PageSelectListener map. Page changes forward
 * select and unselect calls to those listeners, and tab selections are reported. Two EventBus
 * events, registered for the view's lifetime, either jump to a refreshable page or defer a refresh
 * of refreshable pages to the next onResume.
 */
package app.gamecenter.videopublish;

import com.smile.gifmaker.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.game.core.combus.ui.widgets.ZtGameDraweeView;
import com.kwai.game.core.combus.ui.widgets.ZtGameTitleBarA;
import com.kwai.game.core.combus.ui.widgets.slidingtab.SlidingTabLayout;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadManagerIcon;
import com.yxcorp.gifshow.gamecenter.downloadmanagement.GameDownloadManagementActivity;

import app.eventbus.EventBusUtils;
import app.framework.network.NetworkUtils;
import app.common.base.drawable.util.DrawableUtil;
import app.common.util.AppUtils;
import app.download.concurrency.GameDownloadManager;
import app.game.ui.GameBaseFragment;
import app.game.pageinfo.GameStatsReporter;
import app.gamecenter.api.GameApi;
import app.gamecenter.model.banner.BannerModel;
import app.gamecenter.model.tab.VideoTabInfo;
import app.gamecenter.model.VideoTabsState;
import app.game.page.PageSelectListener;
import app.gamecenter.videopublish.event.PendingRefreshEvent;
import app.gamecenter.videopublish.event.SelectPageEvent;
import app.gamecenter.viewmodel.PublishErrorConsumer;
import app.gamecenter.viewmodel.PublishSuccessConsumer;
import app.gamecenter.viewmodel.PublishViewModel;
import app.game.AppContextHolder;
import net.jaldazo.ThreadPools;
import app.game.log.DownloadLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GameVideoPublishFragment extends GameBaseFragment {
    public ZtGameTitleBarA titleBar;
    public AppBarLayout appBarLayout;
    public ZtGameDraweeView bannerView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public PublishViewModel viewModel;

    public String gameId;
    public boolean loaded;
    /**
     * Set by PendingRefreshEvent and consumed in onResume.
     */
    public boolean pendingRefresh;

    public List<Fragment> pageFragments = new ArrayList<>();
    public List<VideoTabInfo> tabInfos = new ArrayList<>();
    /**
     * Maps each page index to the first PageSelectListener found among that page's tab components,
     * or to null when it has none.
     */
    public SparseArray<PageSelectListener> pageComponents = new SparseArray<>();
    /**
     * Index of the page last reported as selected. It is kept across liveData deliveries and used
     * as the page to reselect.
     */
    public int selectedIndex;
    public boolean enabled = true;

    public Observer<VideoTabsState> viewModelObserver = state -> {
        List<Fragment> fragments = new ArrayList<>();
        List<VideoTabInfo> videoTabInfos = new ArrayList<>();
        // With no tabs, a single page with an empty VideoTabInfo is shown; with one tab, that tab
        // gets the only page. In both cases the tab strip is hidden and the page index is 0.
        if (state.videoTabs == null || state.videoTabs.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            VideoTabInfo tabInfo = new VideoTabInfo();
            videoTabInfos.add(tabInfo);
            fragments.add(GameVideoPublishListFragment.newInstance(0, tabInfo));
        } else if (state.videoTabs.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            VideoTabInfo tabInfo = state.videoTabs.get(0);
            videoTabInfos.add(tabInfo);
            fragments.add(GameVideoPublishListFragment.newInstance(0, tabInfo));
        } else {
            videoTabInfos.addAll(state.videoTabs);
            // Each page gets its tab's position, so page idx and tabInfos idx refer to the same
            // tab.
            for (int idx = 0; idx < state.videoTabs.size(); idx++) {
                VideoTabInfo tabInfo = state.videoTabs.get(idx);
                fragments.add(GameVideoPublishListFragment.newInstance(idx, tabInfo));
            }
        }

        // pageFragments is kept in step with the pages the pager holds, so the event handlers and
        // onResume see the same pages the pager shows.
        pageFragments.clear();
        pageFragments.addAll(fragments);

        // A new adapter on each delivery replaces all pages. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is resumed, and the others
        // stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        tabInfos.clear();
        tabInfos.addAll(videoTabInfos);

        int tabCount = videoTabInfos.size();
        String[] titles = new String[tabCount];
        // Titles follow tab order and are passed to the strip even when it is hidden.
        for (int idx = 0; idx < tabCount; idx++) {
            titles[idx] = videoTabInfos.get(idx).tabName;
        }

        tabLayout.setViewPager(viewPager, titles);

        pageComponents.clear();
        for (int idx = 0; idx < fragments.size(); idx++) {
            PageSelectListener pageComponent = null;
            if (viewPager.getAdapter() != null) {
                // instantiateItem returns a fragment the child FragmentManager already holds under
                // that position's tag when one exists. Storing the result keeps pageFragments
                // pointing at the instance actually shown rather than the new one built above.
                Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, idx);
                pageFragments.set(idx, fragment);
                if (fragment instanceof TabPageFragment) {
                    List<?> components = ((TabPageFragment) fragment).getTabComponents();
                    if (components != null) {
                        for (Object component : components) {
                            if (component instanceof PageSelectListener) {
                                pageComponent = (PageSelectListener) component;
                                break;
                            }
                        }
                    }
                }

                // A null entry is stored for pages without a listener, and onTabPageSelected skips
                // it.
                pageComponents.put(idx, pageComponent);
            }
        }

        tabLayout.setOnTabSelectListener(this.tabSelectedListener);
        // Removing first keeps the listener registered once, even though this observer can run
        // many times.
        viewPager.removeOnPageChangeListener(this.pageChangeListener);
        viewPager.addOnPageChangeListener(this.pageChangeListener);

        viewPager.setCurrentItem(selectedIndex, false);
        // Reports the first tab once per delivery, whichever page is selected.
        logTabClick(0);
    };

    public SlidingTabLayout.OnTabSelectedListener tabSelectedListener = new SlidingTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelect(int position) {
            // Reports the tapped position through logTabClick, which ignores out-of-range indexes.
            logTabClick(position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The previously selected page is told it was unselected.
            onTabPageSelected(position, selectedIndex);
            // Updated after the call so selectedIndex still holds the old page during it: moving
            // from page 0 to page 2 calls onTabPageSelected(2, 0).
            selectedIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public String getPageParams() {
        return null;
    }

    @Override
    public String getPage() {
        return "GC_GAME_VIDEO_PUBLISH";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.game_center_fragment_video_publish;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so each created view registers once and
        // events stop with the view.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PendingRefreshEvent event) {
        // Only sets the flag; the refresh itself runs the next time the fragment is resumed.
        pendingRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPageEvent event) {
        if (viewPager != null) {
            // setCurrentItem is called for every refreshable page in order, so the last one wins:
            // with pages 1 and 2 refreshable, the pager ends on page 2.
            for (int index = 0; index < pageFragments.size(); index++) {
                Fragment fragment = pageFragments.get(index);

                if (fragment instanceof TabPageFragment && ((TabPageFragment) fragment).isRefreshable()) {
                    viewPager.setCurrentItem(index, true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            // The flag is cleared first, and every refreshable page is refreshed, not just the
            // visible one.
            pendingRefresh = false;
            for (Fragment fragment : pageFragments) {
                if (fragment instanceof TabPageFragment) {
                    if (((TabPageFragment) fragment).isRefreshable()) {
                        ((TabPageFragment) fragment).refreshPage();
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments or the key, gameId stays null and is passed as is to the tab
            // request.
            gameId = args.getString("key_game_id", null);
        }

        titleBar = view.findViewById(R.id.title_bar);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        bannerView = view.findViewById(R.id.draweeView);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        titleBar.setLeftIcon(DrawableUtil.getDrawable(2131238645, 2131238644));
        titleBar.setTitle(AppContextHolder.getResources().getString(2131698576));
        titleBar.setRightViewLayout(2131497799);

        View rightView = titleBar.getRightView();
        // The icon gets the offline flag plus the total and in-progress download task counts, read
        // once when the view is created.
        if (rightView instanceof ZtGameDownloadManagerIcon) {
            ((ZtGameDownloadManagerIcon) rightView).updateStatus(
                    !NetworkUtils.isConnected(),
                    GameDownloadManager.getInstance().getAllTasks().size(),
                    GameDownloadManager.getInstance().getDownloadingTasks().size());
            rightView.setOnClickListener(this::onDownloadManagerClick);
        }

        // The view model is created once per fragment instance. The observer is tied to the view
        // lifecycle, so it is registered for each new view and delivery stops when the view is destroyed.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(PublishViewModel.class);
        }
        viewModel.liveData.observe(getViewLifecycleOwner(), viewModelObserver);
        // Results are delivered on the main thread to consumers built on the view model. The pages
        // themselves are rebuilt by viewModelObserver when liveData changes.
        GameApi.getVideoTabs(true, null, null, gameId).observeOn(ThreadPools.MAIN)
                .subscribe(new PublishSuccessConsumer(viewModel), new PublishErrorConsumer(viewModel));
        EventBusUtils.register(this);
    }

    public void logTabClick(int index) {
        // Out-of-range indexes are ignored, so logging tab 0 before any tabs exist does nothing.
        if (tabInfos == null || index < 0 || index >= tabInfos.size()) {
            return;
        }
        VideoTabInfo tabInfo = tabInfos.get(index);
        if (tabInfo != null) {
            JSONObject tabJsonObject = new JSONObject();
            try {
                tabJsonObject.put("tab_id", tabInfo.tabId);
                tabJsonObject.put("tab_name", tabInfo.tabName);
            } catch (JSONException e) {
                // A failed put is logged, and the report still goes out with whatever fields were
                // added.
                DownloadLogger.logError("ZtGameUgcPublishFragment", e.getMessage());
            }
            GameStatsReporter.reportElement("GC_GAME_VIDEO_PUBLISH", "VIDEO_PUBLISH_MODULE", tabJsonObject.toString());
        }
    }

    public void onBannerClick(BannerModel bannerModel, View view) {
        // The scheme is opened and the click reported only when the activity is present and the
        // scheme is non-empty.
        if (getActivity() != null && !TextUtils.isEmpty(bannerModel.picBannerInfo.scheme)) {
            AppUtils.openScheme(getActivity(), bannerModel.picBannerInfo.scheme);
            GameStatsReporter.reportClick("GC_GAME_VIDEO_PUBLISH", "TOP_BANNER", null);
        }
    }

    public void onDownloadManagerClick(View v) {
        GameDownloadManagementActivity.launch(getActivity());
    }

    public void onTabPageSelected(int selectIndex, int unSelectIndex) {
        // SparseArray.get returns null for unknown indexes, so pages missing from the map are
        // skipped.
        PageSelectListener pageSelect = this.pageComponents.get(selectIndex);
        if (pageSelect != null) {
            pageSelect.onPageSelect();
        }

        // Selecting the already-selected index fires only onPageSelect, with no matching unselect.
        if (unSelectIndex == selectIndex) {
            return;
        }
        PageSelectListener pageUnSelect = this.pageComponents.get(unSelectIndex);
        if (pageUnSelect != null) {
            pageUnSelect.onPageUnSelect();
        }
    }
}
