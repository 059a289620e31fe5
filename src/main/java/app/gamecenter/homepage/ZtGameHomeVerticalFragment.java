/*
 * Hosts a vertical ViewPager that, as the code here shows, holds one page: a GameHomePageFragment
 * built with the sub-tab id from this fragment's arguments. The pager and data loading are built
 * lazily once the view exists and the fragment is user-visible; initPages guards itself so every
 * select can call it. Select and unselect signals from visibility hints, onResume and onPause go
 * to the PageSelectListener stored for the current pager position, and a position change passes
 * from the old page to the new one and logs a stats event. updateTabColors tints the host tab
 * strip, its tab pages and the title bar together.
 */
package app.gamecenter.homepage;

import com.smile.gifmaker.R;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.kwai.game.core.combus.ui.widgets.ZtGameHomePageTitleBar;
import com.kwai.game.core.subbus.gamecenter.ui.ZtGameVerticalViewPager;
import com.yxcorp.gifshow.gamecenter.downloadmanagement.GameDownloadManagementActivity;
import com.yxcorp.gifshow.gamecenter.view.pagerslidingtab.GameCenterSlidingTabStrip;

import app.common.util.AppUtils;
import app.game.log.DownloadLogger;
import app.game.pageinfo.GameStatsReporter;
import app.game.ui.GameBaseFragment;
import app.gamecenter.data.ZtGameHomeData;
import app.game.page.PageSelectListener;
import app.gamecenter.homepage.secondfloor.ZtGameSecondFloorInfo;
import app.game.module.style.ZtGameTabColorState;
import app.gamecenter.homepage.viewmodel.ZtGameHomeViewModel;
import app.gamecenter.util.ZtGameLayoutUtil;
import app.post.EventBusHelper;
import gamecenter.host.GameCenterTabHostFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ZtGameHomeVerticalFragment extends GameBaseFragment
        {
    /**
     * Read from the "key_sub_tab_id" argument in onViewCreated, defaulting to "", and handed on to
     * a newly built first-floor page.
     */
    public String subTabId;
    public boolean isSecondFloor;
    public GameHomePageFragment firstFloorFragment;
    public ZtGameHomePageTitleBar titleBar;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Backing list for the pager adapter, filled in initPages and cleared in onDestroyView so the
     * next view starts from an empty list.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ZtGameSecondFloorInfo secondFloorInfo;
public ZtGameVerticalViewPager verticalPager;
    public boolean enableSwipe = true;
    public boolean isViewCreated;
    public boolean isUserVisible;
    public boolean isPagesInitialized;
/**
 * Maps a pager position to the page that receives select and unselect calls; initPages stores only
 * position 0.
 */
public SparseArray<PageSelectListener> pageListeners = new SparseArray<>();
        /**
         * Stays -1 until initPages reads the pager's current item; while it is -1, onPageSelect
         * and onPageUnSelect forward nothing.
         */
        public int selectedPosition = -1;
        public boolean pendingSelect = true;
public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The stored position is read before it is overwritten, so onPageChanged gets the page
            // being left as its first argument.
            onPageChanged(selectedPosition, position);
            selectedPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    public ZtGameHomeViewModel homeViewModel;
    /**
     * Set once the observer gets non-null data and never reset here, so later initPages runs and
     * refresh events skip requestData after the first load.
     */
    public boolean viewModelObserved;
public Observer<ZtGameHomeData> dataObserver = new Observer<ZtGameHomeData>() {
        @Override
        public void onChanged(ZtGameHomeData data) {
            if (data != null) {
                viewModelObserved = true;
            }
        }
    };
public void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
/**
 * Opens download management every time, but logs the click only once a first-floor page exists.
 */
public void onDownloadManagerClick(View v) {
        GameDownloadManagementActivity.start(getActivity());
        if (this.firstFloorFragment != null) {
            GameStatsReporter.logClickEvent("GC_HOME", "MANAGER_CLICK", null);
        }
    }
    @Override
    public int getLayoutResId() {
        return 2131497814;
    }

    @Override
    public String getPageParams() {
        return null;
    }
@Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Tags the root view with this class's simple name under game_center_fragment_tag.
        view.setTag(R.id.game_center_fragment_tag, ZtGameHomeVerticalFragment.class.getSimpleName());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Resets page state so that the next view's initPages builds a new adapter, while
        // firstFloorFragment and homeViewModel are kept for reuse.
        pageListeners.clear();
        fragments.clear();
        isPagesInitialized = false;
        isViewCreated = false;
        // Pairs with the register call in onViewCreated, so refresh events reach this fragment
        // only while it has a view.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         EventBusHelper.register(this);
        isViewCreated = true;
        // Arguments are read before initPages can run below, so a first-floor page built there
        // gets the right sub-tab id.
        if (getArguments() != null) {
            isSecondFloor = getArguments().getBoolean("key_is_2nd_floor", false);
            subTabId = getArguments().getString("key_sub_tab_id", "");
        }

        titleBar = (ZtGameHomePageTitleBar) findView(R.id.title_bar);
        titleBar.setOnClickListener(new TitleBarClickListener(this));
        FrameLayout.LayoutParams titleBarLayoutParams = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
        titleBarLayoutParams.topMargin = ZtGameLayoutUtil.getTitleBarTopMargin();
        titleBar.setLayoutParams(titleBarLayoutParams);
        titleBar.setTitle(getString(R.string.game_center));
        titleBar.setBackClickListener(this::onBackClick);
        if (titleBar.getDownloadManagerIcon() != null) {
            titleBar.getDownloadManagerIcon().setOnClickListener(this::onDownloadManagerClick);
        }
        
        verticalPager = (ZtGameVerticalViewPager) view.findViewById(R.id.vertical_viewpager);
        // If the visibility hint came before the view existed, initPages returned early then, so
        // the pages are built here instead.
        if (isUserVisible) {
            initPages();
        }
    }

    /**
     * Runs at most once per view and only after onViewCreated, so callers may invoke it on every
     * select.
     */
    public void initPages() {
        if (isPagesInitialized) {
            return;
        }
        if (!isViewCreated) {
            return;
        }
        // Set before any building, so a second call that comes in while this one runs returns at
        // once.
        isPagesInitialized = true;

        // A recreated view keeps the first-floor page, which its new pager finds again by its tag.
        if (firstFloorFragment == null) {
            firstFloorFragment = new GameHomePageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_sub_tab_id", subTabId);
            firstFloorFragment.setArguments(bundle);
        }
        // The first-floor page is registered as position 0's listener, which compiles only because
        // GameHomePageFragment is a PageSelectListener.
        pageListeners.put(0, firstFloorFragment);
        // Gives the first-floor page the same pager instance, replaced with the new pager each
        // time the view is recreated.
        firstFloorFragment.verticalPager = verticalPager;
        fragments.add(firstFloorFragment);
        pagerAdapter = new ZtGameHomePagerAdapter(getChildFragmentManager(), fragments);
        verticalPager.setAdapter(pagerAdapter);
        verticalPager.addOnPageChangeListener(pageChangeListener);
        // Seeds the position so the first onPageSelected compares against the real current page
        // rather than -1.
        selectedPosition = verticalPager.getCurrentItem();
 // The ViewModel is fetched once per fragment instance and observed once per view. Observing
 // with the view lifecycle owner stops delivery when the view is destroyed.
 if (homeViewModel == null) {
            homeViewModel = ViewModelProviders.of(this).get(ZtGameHomeViewModel.class);
            homeViewModel.pageType = 2;
        }
        homeViewModel.homeData.observe(getViewLifecycleOwner(), dataObserver);
 // Skips the request when non-null data has already arrived for this fragment instance.
 if (!viewModelObserved) {
            homeViewModel.requestData();
        }

    }

    public void onPageSelect() {
        DownloadLogger.info("ZtGameVerticalFragment", "VerticalViewPagerFragment is select");
        // Built on first visibility; once built, this is a no-op and the current page is simply
        // notified.
        initPages();
        if (selectedPosition != -1) {
            PageSelectListener page = pageListeners.get(selectedPosition);
            if (page != null) {
                page.onPageSelect();
            }
        }
    }

    public void onPageUnSelect() {
        DownloadLogger.info("ZtGameVerticalFragment", "VerticalViewPagerFragment is unSelect");
        if (selectedPosition != -1) {
            PageSelectListener page = pageListeners.get(selectedPosition);
            if (page != null) {
                page.onPageUnSelect();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZtGameHomeRefreshEvent event) {
        // A refresh event starts a request only after initPages has created the ViewModel and
        // before any non-null data has arrived.
        if (homeViewModel != null && !viewModelObserved) {
            homeViewModel.requestData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume only while the fragment is marked visible, so a hidden tab's
        // page gets no select calls from lifecycle changes.
        if (isUserVisible) {
            onPageUnSelect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
            onPageSelect();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint always selects, even when the fragment was already visible; a hidden hint
        // unselects only on a visible-to-hidden change, so unselect never repeats.
        if (isVisibleToUser) {
            isUserVisible = true;
            onPageSelect();
            return;
        }
        if (isUserVisible) {
            isUserVisible = false;
            onPageUnSelect();
        }
    }

    /**
     * Mixes each colour in state with a fixed resource colour by offset through
     * AppUtils.blendColor. The tab strip and title bar get the blended pair, while each tab page
     * gets both colours and offset to mix itself. The host tab part runs only when the parent is a
     * GameCenterTabHostFragment; the title bar part needs titleBar, which is set in onViewCreated.
     */
    public void updateTabColors(ZtGameTabColorState state, float offset) {
        if (getParentFragment() instanceof GameCenterTabHostFragment) {
            GameCenterTabHostFragment fragment = (GameCenterTabHostFragment) getParentFragment(); int from = fragment.getResources().getColor(2131099751);
            int to = fragment.getResources().getColor(2131100906);
            ((GameCenterSlidingTabStrip)(fragment).tabStrip).setTabColors(
                    AppUtils.blendColor(state.stripPrimaryColor, from, offset), AppUtils.blendColor(state.stripSecondaryColor, to, offset));

            // Every tab page of the host gets the same primary and secondary pair, so all tabs
            // change colour together.
            for (int i = 0; i < fragment.tabPages.size(); i++) {
                fragment.tabPages.get(i).updateColors(
                        state.pagePrimaryColor, fragment.getResources().getColor(2131103713),
                        state.pageSecondaryColor, fragment.getResources().getColor(2131103712),
                        offset);
            }
        }
        ZtGameHomePageTitleBar titleBar = this.titleBar;
        titleBar.updateColors(
                AppUtils.blendColor(state.titlePrimaryColor, titleBar.getResources().getColor(2131103776),
                        offset),
                AppUtils.blendColor(state.titleSecondaryColor, titleBar.getResources().getColor(2131103723),
                        offset));
    }

    /**
     * When both positions are the same, the page is selected again and nothing is logged.
     * Otherwise the old page is unselected before the new page is selected. Then one stats event
     * may be logged: moving from 1 to 0 logs a return from the second floor, and any other move
     * away from 0 logs a slide to the second floor.
     */
    public void onPageChanged(int oldPage, int newPage) {
        PageSelectListener fromPage = pageListeners.get(oldPage);
if (fromPage != null) {
            if (oldPage == newPage) {
                fromPage.onPageSelect();
            } else {
                fromPage.onPageUnSelect();
            }
        }
        if (oldPage == newPage) {
            return;
        }
PageSelectListener toPage = pageListeners.get(newPage);
        if (toPage != null) {
            toPage.onPageSelect();
        }
// Logs only when secondFloorInfo is set, recording whether the move came from a click or a slide
// and which content style the second floor showed.
if (oldPage == 1 && newPage == 0 && secondFloorInfo != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("action_type", secondFloorInfo.isClickTriggered ? "click" : "slide");
                params.put("page_content_style", secondFloorInfo.isGiftStyle ? "gift" : "relational");
            } catch (JSONException e) {
                DownloadLogger.error("ZtGame2ndFloorBaseFragment", e.getMessage());
            }
            GameStatsReporter.logClickEvent("GC_HOME_SECOND_FLOOR", "GO_TO_GC_HOME", params.toString());
        } else if (oldPage == 0 && firstFloorFragment != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("action_type", "slide");
            } catch (JSONException e) {
                DownloadLogger.error("ZtGameHomePageFragment", e.getMessage());
            }
            GameStatsReporter.logClickEvent("GC_HOME", "GO_TO_SECOND_FLOOR", params.toString());
        }
    }
}
