/*
 * Hosts the game-center home tabs. It loads tab and module data through HomePageViewModel behind a
 * loading layout and keeps one page-listener list per tab position in tabPageListeners. Page
 * select and unselect, received through PageSelectListener, are forwarded to the current tab's
 * listeners. onTabChanged selects the new tab's listeners and unselects the old tab's. An
 * auto-load task is posted 2.5 seconds after tabs ready, page selected, data ready and no jump tab
 * all hold, and it is cancelled on unselect and view destroy. updateTabTheme recolors the tabs
 * and, inside GameCenterHomeFragment, its title bar from the selected tab's color state. Time
 * spent per selection is reported in seconds.
 */
package app.gamecenter.homepage;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.kwai.game.core.combus.ui.widgets.ZtGameHomePageTitleBar;
import com.kwai.game.core.combus.ui.widgets.slidingtab.SlidingTabLayout;
import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;
import com.kwai.game.core.subbus.gamecenter.ui.ZtGameVerticalViewPager;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadManagerIcon;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameLoadingLayout;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;

import app.post.EventBusHelper;
import gamecenter.host.GameCenterTabHostFragment;
import gamecenter.host.util.ClickUtils;
import app.drawable.ColorStateListBuilder;
import app.view.util.ImmersiveUtils;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.runtime.AppConfig;
import app.game.pageinfo.GameStatsReporter;
import app.game.log.DownloadLogger;
import app.game.ui.GameBaseFragment;
import app.gamecenter.data.tab.TabInfo;
import app.gamecenter.data.home.HomePageStatus;
import app.game.page.PageSelectListener;
import app.game.page.TabPageCallback;
import app.game.module.GameModuleFragment;
import app.game.module.style.ZtGameTabColorState;
import app.gamecenter.homepage.viewmodel.HomePageViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class GameHomePageFragment extends GameBaseFragment implements PageSelectListener {

    public HomePageViewModel homeViewModel;

    public ZtGameLoadingLayout loadingLayout;

    public ZtGameVerticalViewPager verticalPager;

    public SlidingTabLayout tabLayout;

    public View tabBarBackground;

    public List<Fragment> fragments = new ArrayList<>();

    public List<TabInfo> tabs = new ArrayList<>();

    /**
     * -1 means no tab is current yet. The select and unselect forwarding then skips the tab
     * listeners.
     */
    public int currentTab = -1;

    /**
     * Keyed by tab position. onTabChanged, onPageSelect and onPageUnSelect look up entries here by
     * index.
     */
    public SparseArray<PageListenerList<PageSelectListener>> tabPageListeners = new SparseArray<>();
    public SparseArray<TabPageCallback> tabLifecycles = new SparseArray<>();


    /**
     * -1 means no tab was requested. Any other value blocks scheduleAutoLoad and is passed to
     * loadData.
     */
    public long jumpTabId = -1L;

    public boolean autoSwitch = true;

    /**
     * Bound to the main looper so autoLoadTask runs on the UI thread and removeCallbacks can
     * cancel it from any lifecycle method.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 0 means no selection is being timed. onPageSelect sets it and onPageUnSelect reports and
     * resets it.
     */
    public long pageSelectTime;

    public long startTime;

    public ViewPager viewPager;

    public HomePagerAdapter pagerAdapter;

    public ViewStub emptyStub;

    public boolean isPageSelected;

    /**
     * Set by DataReadyEvent. It is one of the four conditions that scheduleAutoLoad requires.
     */
    public boolean isDataReady;

    public boolean isTabsReady;

    public Runnable autoLoadTask = new AutoLoadTask(this);

    public Observer<List<ZtGameModuleData>> moduleObserver = new HomeModuleObserver(this);

    /**
     * The tab listeners are built here and each receives this fragment.
     */
    public GameHomePageFragment() {
        tabClickListener = new HomeTabClickListener(this);
        pageChangeListener = new HomePageChangeListener(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131497802;
    }

    @Override
    public String getPageParams() {
        return null;
    }

    @Override
    public String getPage() {
        return "GC_HOME";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // The default "-1" leaves jumpTabId at -1. A value that cannot be parsed, such as
            // "abc", makes parseLong throw, and the catch only logs it, so jumpTabId keeps its
            // previous value.
            String jId = getArguments().getString("key_sub_tab_id", "-1");
            try {
                if (!StringUtils2.isEmpty(jId)) {
                    jumpTabId = Long.parseLong(jId);
                }
            } catch (Exception e) {
                DownloadLogger.debug("ZtGameHomePageFragment", "mJumpId is invalid");
            }
        }

        emptyStub = view.findViewById(2131308573);

        tabBarBackground = view.findViewById(2131309416);

        tabLayout = view.findViewById(2131299353);

        // The tab layout is pushed below the status bar. Its top margin is a dimension resource
        // plus the status bar height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(2131167890) + statusBarHeight;

        loadingLayout = view.findViewById(2131299352);
        loadingLayout.showLoading();
        loadingLayout.setRefreshClickListener(new HomeRefreshListener(this));

        // The view model is fetched once per fragment instance and observed once per view.
        if (homeViewModel == null) {
            homeViewModel = ViewModelProviders.of(this).get(HomePageViewModel.class);
        }
        homeViewModel.moduleLiveData.observe(getViewLifecycleOwner(), moduleObserver);

        startTime = SystemClock.elapsedRealtime();

        // With no jump tab the request uses 0. For example, "key_sub_tab_id" = "7" requests 7.
        homeViewModel.loadData(jumpTabId == -1 ? 0 : jumpTabId);

        EventBusHelper.register(this);

        GameStatsReporter.reportPageEvent("GC_HOME",
                "CLIENT_GAME_CENTER_ENTER",
                null);
    }

    /**
     * Marks data as ready and then retries scheduling, because the other conditions may already
     * hold.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataReadyEvent event) {
        if (event != null) {
            isDataReady = true;
            scheduleAutoLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the listeners, unregisters from the bus, and cancels any pending auto-load so it
        // cannot run against a destroyed view. All of this happens before super.onDestroyView.
        tabPageListeners.clear();

        EventBusHelper.unregister(this);

        handler.removeCallbacks(autoLoadTask);

        // The static status flag tells other code that this home view is gone.
        HomePageStatus.sViewDestroyed = true;

        super.onDestroyView();
    }

    /**
     * Returns null when there is no ViewPager or when the position falls outside the fragments
     * list.
     */
    public Fragment getFragmentAt(int position) {
        if (viewPager == null || fragments.size() <= position || position < 0) {
            return null;
        }
        return fragments.get(position);
    }

    /**
     * Starts from the default resource colors. A GameModuleFragment at that position overrides
     * them with its color state, paints its root background, and, in custom style, hides the tab
     * bar background with alpha 0.
     */
    public void updateTabTheme(int position) {
        Fragment fragment = getFragmentAt(position);
        boolean isTabCss = false;
        float alpha = 1.0f;

        int textColorNormal = getResources().getColor(2131103727);

        int textColorSelected = getResources().getColor(2131103726);

        int tabIndicatorColor = getResources().getColor(2131103780);

        if (fragment instanceof GameModuleFragment) {
            GameModuleFragment moduleFragment = (GameModuleFragment) fragment;
            View rootView = moduleFragment.rootView;
            if (rootView != null) {
                rootView.setBackgroundColor(moduleFragment.colorState.backgroundColor);
            }
            ZtGameTabColorState tabColorState = moduleFragment.colorState;
            boolean isCss = tabColorState.useCustomStyle;
            textColorSelected = tabColorState.selectedTextColor;
            textColorNormal = tabColorState.normalTextColor;
            tabIndicatorColor = tabColorState.indicatorColor;
            alpha = isCss ? 0.0f : 1.0f;
            isTabCss = isCss;
        }

        updateTabTextColor(textColorNormal, textColorSelected);

        tabBarBackground.setAlpha(alpha);

        tabLayout.setSelectedIndicatorColors(new int[]{tabIndicatorColor});

        // The title bar is only restyled when this fragment sits inside GameCenterHomeFragment.
        // The outer tab host is refreshed only when it is a GameCenterTabHostFragment.
        if (getParentFragment() instanceof GameCenterHomeFragment) {
            GameCenterHomeFragment tabHost = (GameCenterHomeFragment) getParentFragment();
            if (tabHost.getParentFragment() instanceof GameCenterTabHostFragment) {
                GameCenterTabHostFragment parent = (GameCenterTabHostFragment) tabHost.getParentFragment();
                parent.refreshTab(parent.getCurrentTab());
            }
            ZtGameHomePageTitleBar titleBar = tabHost.titleBar;

            // A custom tab style selects one pair of resource colors for the title text and
            // background, and a normal style selects the other pair.
            int titleMajorColor = isTabCss ? titleBar.getResources().getColor(2131103722) : titleBar.getResources().getColor(2131103725);
            int backgroundColor = isTabCss ? titleBar.getResources().getColor(2131103718) : titleBar.getResources().getColor(2131103723);
            titleBar.titleView.setTextColor(titleMajorColor);
            Drawable iconDrawable = titleBar.iconDrawable;
            // The tint uses a single empty state set, which matches every state, so the icon
            // always shows the title color.
            if (iconDrawable != null) {
                // the icon is tinted with a single default state in the title color
                new ArrayList<>();
                List<int[]> stateList = new ArrayList<>();
                AppConfig.getInstance().getContext().getResources().getColor(2131100310);
                int[][] states = new int[1][];
                states[stateList.size()] = new int[0];
                Drawable tinted = WhoSpyUserRoleEnum.tintDrawable(iconDrawable,
                        new ColorStateList(states, new int[]{titleMajorColor}), states);
                titleBar.iconView.setImageDrawable(tinted);
            }

            ZtGameDownloadManagerIcon downloadIcon = titleBar.downloadManagerIcon;
            downloadIcon.iconColor = titleMajorColor;
            downloadIcon.applyColor(titleMajorColor);

            //设置背景色
            Drawable drawable = titleBar.backgroundView.getBackground();
            // The background color is only changed when the background is a GradientDrawable.
            // Other drawables keep their look.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(backgroundColor);
                titleBar.backgroundView.setBackground(drawable);
            }
        }
    }

    /**
     * Each tab title becomes a color list that uses highLightColor when selected and color
     * otherwise. The tab count comes from the tab strip's children, and tabs without a TextView
     * title are skipped.
     */
    public final void updateTabTextColor(int color, int highLightColor) {
        if (tabLayout == null || tabs == null) {
            return;
        }
        int tabCount = tabLayout.getTabStrip().getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View view = tabLayout.getTabView(i);
            if (view != null) {
                View titleView = view.findViewById(2131308749);
                if (titleView instanceof TextView) {
                    ColorStateListBuilder selector = new ColorStateListBuilder();
                    selector.setDefaultColor(color);
                    selector.selectedColor = highLightColor;
                    ((TextView) titleView).setTextColor(selector.build());
                }
            }
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout.OnTabSelectListener tabSelectedListener = new HomeTabSelectListener(this);

    public SlidingTabLayout.OnTabClickListener tabClickListener;

    /**
     * Fast repeat clicks are ignored. A reload shows loading, uses the same tab id rule as the
     * first load, and posts a ReloadEvent on the default bus.
     */
    public void onRefreshClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (homeViewModel != null) {
            loadingLayout.showLoading();
            homeViewModel.loadData(jumpTabId == -1 ? 0 : jumpTabId);
            EventBus.getDefault().post(new ReloadEvent());
        }
    }

    /**
     * Posts only when all four conditions hold, so opening on a specific jump tab disables
     * auto-load. Both onPageSelect and DataReadyEvent call this.
     */
    public final void scheduleAutoLoad() {
        if (isTabsReady && isPageSelected && isDataReady && jumpTabId == -1) {
            handler.postDelayed(autoLoadTask, 2500L);
        }
    }

    @Override
    public void onPageUnSelect() {
        isPageSelected = false;
        // The pending auto-load is cancelled first, then the current tab's listeners are marked
        // unselected and notified.
        handler.removeCallbacks(autoLoadTask);
        if (currentTab != -1) {
            PageListenerList<PageSelectListener> listeners = tabPageListeners.get(currentTab);
            if (listeners != null) {
                listeners.mIsPageSelect = false;
                for (PageSelectListener tabPageListener : listeners) {
                    if (tabPageListener != null) {
                        tabPageListener.onPageUnSelect();
                    }
                }
            }
        }

        // No report is made unless onPageSelect set a start time, so an unselect without a prior
        // select sends nothing.
        if (pageSelectTime <= 0) {
            return;
        }

        long stopTime = SystemClock.elapsedRealtime();
        long time = stopTime - pageSelectTime;
        JSONObject json = new JSONObject();
        // Example: 1250 ms becomes 1.25 seconds, and setScale to one decimal with half-up rounding
        // reports 1.3.
        double seconds = time / 1000F;
        try {
            json.put("time", new BigDecimal(seconds).setScale(1, 4).doubleValue());
        } catch (JSONException e) {
            DownloadLogger.error("ZtGameHomePageFragment", e.getMessage());
        }

        GameStatsReporter.reportPageEvent("GC_HOME", "GAME_CENTER_PAGE_TIME",
                json.toString());

        // reset
        pageSelectTime = 0;
    }

    @Override
    public void onPageSelect() {
        // The flag is set before scheduleAutoLoad, which needs isPageSelected. The select timer
        // starts afterward.
        isPageSelected = true;
        scheduleAutoLoad();
        pageSelectTime = SystemClock.elapsedRealtime();

        if (getActivity() != null) {
            // Reapplies the status bar style each time this page becomes selected.
            ImmersiveUtils.applyStatusBarStyle(getActivity(), 0, true);
        }

        if (currentTab != -1) {
            PageListenerList<PageSelectListener> listeners = tabPageListeners.get(currentTab);
            if (listeners != null) {
                listeners.mIsPageSelect = true;
                for (PageSelectListener tabPageListener : listeners) {
                    if (tabPageListener != null) {
                        tabPageListener.onPageSelect();
                    }
                }
            }
        }
    }

    /**
     * The new tab's listeners are selected first. When the position did not change, no unselect is
     * sent. Otherwise the old tab's listeners are marked unselected and notified.
     */
    public void onTabChanged(int currentItem, int oldPosition) {

        PageListenerList<PageSelectListener> listeners = tabPageListeners.get(currentItem);
        if (listeners != null) {
            listeners.mIsPageSelect = true;
            for (PageSelectListener tabPageListener : listeners) {
                if (tabPageListener != null) {
                    tabPageListener.onPageSelect();
                }
            }
        }

        if (currentItem == oldPosition) {
            return;
        }

        PageListenerList<PageSelectListener> listener2 = tabPageListeners.get(oldPosition);
        if (listener2 != null) {
            listener2.mIsPageSelect = false;
            for (PageSelectListener tabPageListener : listener2) {
                if (tabPageListener != null) {
                    tabPageListener.onPageUnSelect();
                }
            }
        }
    }
}
