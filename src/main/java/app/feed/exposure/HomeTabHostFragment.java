/*
 * Runs the home screen as a tabbed pager. onViewCreated configures tabManager, builds one page per
 * registered tab through createTabInfos, and then creates one PresenterManager. It binds that
 * manager with homeState and this fragment, then resolves which tab opens first. Tab switches are
 * pushed onto switchTabSubject, which HomeTabController consumes. The side menu is inflated
 * asynchronously after login or splash events, then bound only when a startup event or a 10-second
 * timer fires. Page-log queries defer to the current child fragment unless the menu is open.
 * onDestroyView tears down the presenters and onDestroy cancels the pending menu load.
 */
package app.feed.exposure;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewpager.widget.CorrectOffsetViewPager;

import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.LaunchTracker;
import com.yxcorp.gifshow.homepage.FragmentNames;
import com.yxcorp.gifshow.homepage.helper.ActivityTabUtil;
import com.yxcorp.gifshow.homepage.presenter.CameraFloatPresenter;
import com.yxcorp.gifshow.homepage.presenter.HomeTabHostActionBarPresenter;
import com.yxcorp.gifshow.homepage.presenter.HomeTabHostPresenter;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.mediaprefetch.ForceStopEvent;
import com.yxcorp.gifshow.nasa.NasaPlugin;
import com.yxcorp.gifshow.plugin.HomeFollowPlugin;
import com.yxcorp.gifshow.plugin.HomeLocalPlugin;
import com.yxcorp.gifshow.plugin.ReminderPlugin;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;
import com.yxcorp.gifshow.plugin.impl.setting.SettingPlugin;
import com.yxcorp.gifshow.promotion.fanstop.FansTopPresenter;
import com.yxcorp.gifshow.widget.KwaiActionBar;
import com.yxcorp.gifshow.widget.viewpager.HomeViewPager;

import app.core.base.ui.statusbar.StatusBarHelper;
import app.core.feed.HomeContext;
import app.core.feed.HomeReferences;
import app.core.main.login.LoginEvent;
import app.event.LogoutEvent;
import j.a.a.listeners.BackPressListener;
import app.core.feed.tabcheck.CallbackEvent;
import j.a.a.bridge.CallbackManager;
import j.a.a.bridge.DefaultCallbackManager;
import app.core.feed.experiment.abtest.home.switches.HomeExperiments;
import app.home.tab.view.ActivityTabPresenter;
import app.home.tab.HomeTabContainerFragment;
import app.core.feed.exposure.adapter.LazyTabAdapter;
import app.core.feed.exposure.config.TabLimitConfig;
import app.core.feed.exposure.helper.DefaultDismissListener;
import app.core.feed.exposure.helper.PageIndexHelper;
import app.home.popup.PresenterGroup;
import app.feed.exposure.initialtab.InitialTab;
import app.feed.exposure.initialtab.InitialTabHolder;
import app.core.feed.exposure.nested.NestedTabFragment;
import app.core.feed.exposure.presenter.AegonInfoPresenter;
import app.core.feed.exposure.presenter.CameraPresenter;
import app.core.feed.exposure.presenter.DarkModeEnablePresenter;
import app.core.feed.exposure.presenter.DarkModePopupPresenter;
import app.home.presenter.HomeShareTipPresenter;
import app.home.presenter.HomeSlidePanelPresenter;
import app.home.presenter.HomeTabController;
import app.home.presenter.IncentivePopupPresenter;
import app.core.feed.exposure.presenter.MissingConfigPresenter;
import app.core.feed.exposure.presenter.NasaTabPresenter;
import app.home.presenter.ReminderBubblePresenter;
import app.home.presenter.RetentionActivityIconPresenter;
import app.core.feed.exposure.presenter.SwitchGatedPresenter;
import app.core.feed.exposure.presenter.TabPagerPresenter;
import app.core.feed.exposure.presenter.TabStripPresenter;
import app.core.feed.exposure.presenter.TabTransitionPresenter;
import app.home.presenter.TopChannelTabPresenter;
import app.home.presenter.VideoLandingGuidePresenter;
import app.core.feed.exposure.presenter.bubble.BubblePresenter;
import app.core.feed.exposure.presenter.guide.ClassicHomePresenter;
import app.home.permission.HomeTabPresenter;
import app.home.permission.ViewInflater;
import app.home.sidemenu.HomeMenuItemManager;
import app.home.sidemenu.HomeSideMenu;
import app.core.feed.exposure.tracking.HomeInitTracker;
import app.core.main.home.inittab.InitTabReasonRecorder;
import app.core.feed.gamecenter.download.model.GameCenterTransientInfo;
import app.core.feed.launch.LaunchStageTracker;
import app.pagelog.PageInfo;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.page.tab.TabPagerFragment;
import app.core.feed.prefetch.PrefetchInfo;
import app.core.feed.prefetch.PrefetchSource;
import app.core.feed.prefetch.PrefetchSourceHub;
import app.core.feed.prefetch.PrefetchSources;
import app.preload.ViewPreloader;
import app.prefs.AppPrefs;
import app.core.feed.settings.home.HomeTabConfig;
import app.core.feed.settings.home.InstallCancelCallback;
import app.core.feed.settings.home.InstallConfirmCallback;
import app.core.feed.settings.home.InstallDialogShowListener;
import app.core.feed.splash.SplashManager;
import app.core.feed.splash.event.EyemaxEnterEvent;
import app.core.feed.splash.event.SplashEvent;
import app.core.feed.tabcheck.TabCheckEvent;
import app.core.feed.tabcheck.TabMatcher;
import app.post.ActivityStateUtils;
import app.post.EventBusHelper;
import app.core.feed.utils.HomeAsyncConfig;
import app.core.feed.utils.MenuShowLogger;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import app.core.feed.widget.dialog.AlertDialogBuilder;
import app.core.util.Log;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.kwai.async.AsyncSchedulers;
import base.config.ConfigStore;
import app.kwai.framework.config.DebugConfig;
import base.util.AppEnv;
import app.kwai.framework.startup.StartupEvents;
import app.kwai.framework.theme.color.ThemeColors;
import app.kwai.tabs.widget.pager.fragment.TabFragmentAdapter;
import app.common.ui.widget.pager.tab.TabInfo;
import app.core.main.home.HomeTabHolder;
import app.core.main.home.TabHolder;
import app.core.main.home.TabRegistry;
import app.core.main.home.TabSelectEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kuaishou.perf.fps.ManualFrameRateMonitor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import perf.monitor.fps.FrameRateMonitors;

import io.reactivex.subjects.PublishSubject;

/**
 * 主页 Fragment
 */
public class HomeTabHostFragment extends TabPagerFragment implements HomeTabPage, BackPressHandler, PresenterProvider, PrefetchSource, TabCheckEvent, InjectorProvider, HomeTabContainerFragment {

    /**
     * Set to true when the class loads. onCreateView reuses a preloaded root view only while this
     * is true, and clears it on either path, so only the first creation in the process can return
     * a preloaded view.
     */
    public static boolean sFirstCreate;

    static {
        // Registers this class under the name "home" with FragmentNames when the class is first
        // loaded.
        FragmentNames.register(HomeTabHostFragment.class, "home");
        sFirstCreate = true;
    }

    /**
     * Default menu layout. inflateMenuLayout reassigns it from isNasaHome and
     * homeContext.isNewMenu() before starting the async inflation.
     */
    public int menuLayoutId = 2131494082;
    /**
     * Built lazily by getPageParams the first time the menu is open with a HomeSideMenu, then
     * returned unchanged on later calls; nothing in this class resets it.
     */
    public String pageParamsCache = null;
    /**
     * Shared with every presenter through bind(new Object[]{homeState, this}). Its isMenuOpen flag
     * switches the page-log methods over to menu values.
     */
    public final HomeState homeState = new HomeState();
    public final HomeTabFilter tabFilter = new HomeTabFilter(this);
    public final TabRegistry tabManager = new TabRegistry();
    public final CurrentTabHolder currentTabHolder = new CurrentTabHolder(tabManager);
    public final app.core.main.home.TabStripListeners tabStripListeners = new app.core.main.home.TabStripListeners();
    /**
     * selectTab emits into this subject. onViewCreated hands a hidden view of it to
     * HomeTabController, which performs the actual pager switch.
     */
    @Provider("SWITCH_TAB_OBSERVER")
    public final PublishSubject<TabSelectEvent> switchTabSubject = PublishSubject.create();
    @Provider("TAB_REFRESH_VISIBLE_OBSERVER")
    public final PublishSubject<Boolean> tabRefreshVisibleSubject = PublishSubject.create();
    /**
     * Guards appendTabParams so the interface and launchMode parameters are appended at most once
     * per fragment instance.
     */
    public boolean interfaceReported;
    /**
     * Forwards prefetch and force-stop events from the current child page. notifyChildPageChanged
     * swaps its source, and onDestroy releases it.
     */
    public final PrefetchSourceHub homeEvents = new PrefetchSourceHub();
    public PresenterGroup pageState = new PresenterGroup();
    @Provider("INIT_TAB_REASON_RECORDER")
    public final InitTabReasonRecorder initTabReasonRecorder = new InitTabReasonRecorder();
    // 预先加载好的主页根 View
    public View mainView = null;
    /**
     * Assigned in onCreate from NasaPlugin and read by onCreateView and onViewCreated, so it must
     * be set before either runs. It selects the presenter set, tab delegate type, tab icon and
     * menu layout.
     */
    @Provider("HOME_IS_NASA_HOME")
    public boolean isNasaHome;
    @Provider("HOME_IS_THANOS_HOME")
    public boolean isThanosHome = false;
    public final SlidingPanelListener tabSwitchCallback = new HomeSlidingPanelListener(this);
    public HomeContext homeContext;
    /**
     * Subscription created by scheduleTabLoad; onDestroy disposes it if it is still active.
     */
    public Disposable pendingTabLoad;
    /**
     * Returned from getEventSource only for TabCheckEvent.
     */
    public final DefaultCallbackManager<TabMatcher> callbackManager = new DefaultCallbackManager<>();
    /**
     * Set false in onViewCreated and true in onDestroyView. bindMenuLayout checks it because the
     * async inflation and the startup wait can finish after the view is gone.
     */
    public boolean viewDestroyed;
    public boolean actionBarInitialized = false;
    /**
     * Wraps bindMenuLayout. A FutureTask runs its body at most once, so once it is cancelled in
     * onDestroy or has already run, later run() calls do nothing.
     */
    public FutureTask<?> pendingLoadTask;
    public ImageView logoImage;
    public KwaiActionBar actionBar;
    public View cameraEntryView;
    public View menuBubbleAnchor;
    public KwaiSlidingPaneLayout slidingPaneLayout;
    public View tabOverlayView;
    public ViewGroup contentContainer;
    public View menuContainerView;
    /**
     * Created and bound in onViewCreated, destroyed in onDestroyView.
     */
    public PresenterManager primaryPresenters;
    /**
     * Stays null until inflateMenuLayout. It is set back to null on logout and in onDestroyView,
     * so the next inflateMenuLayout builds a fresh HomeSideMenu.
     */
    @Nullable
    public PresenterManager menuPresenters;

    @Override
    public boolean handleBackPress() {
        // Delegates to the BackPressHandlers helper with this fragment.
        return BackPressHandlers.handleBackPress(this);
    }

    /**
     * Produces one TabInfo per registered tab, in registry order. Strip tab views are cached on
     * each TabHolder at the end of the loop, so a later call reuses the views and their click
     * listeners instead of inflating new ones.
     */
    @Override
    public List<TabInfo> createTabInfos() {
        List<TabInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < tabManager.getTabCount(); i++) {
            TabHolder tab = tabManager.getTab(i);
            PagerSlidingTabStrip.Tab tabInfo = tab.stripTab;
            // A new strip view is built only when the holder has no cached one.
            if (tabInfo == null) {
                // The operation tab uses a composite layout holding both an image and a text
                // button; every other tab uses a single text button.
                boolean isActivityTab = StringUtils2.equals((CharSequence) tab.getTabId(), (CharSequence) HomeTab.OPERATION.mTabId);
                if (isActivityTab) {
                    String tabId = tab.getTabId();
                    tab.getTitle(true);
                    View inflate = ViewInflater.inflate(getActivity(), 2131494066);
                    KwaiImageView activityIconView = (KwaiImageView) inflate.findViewById(2131300257);
                    IconifyRadioButtonNew iconifyRadioButtonNew = (IconifyRadioButtonNew) inflate.findViewById(2131308978);
                    styleOperationTab(iconifyRadioButtonNew);
                    boolean showIcon = ActivityTabUtil.isImageTab();

                    // Exactly one of the two views is shown. When ActivityTabUtil.isImageTab() is
                    // true the image is VISIBLE and the text GONE; otherwise the reverse.
                    activityIconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
                    iconifyRadioButtonNew.setVisibility(showIcon ? View.GONE : View.VISIBLE);

                    ActivityTabUtil.bindTabView(iconifyRadioButtonNew, 1);
                    ActivityTabUtil.bindTabView(activityIconView, 1);

                    tabInfo = new PagerSlidingTabStrip.Tab(tabId, inflate);
                } else {
                    String tabId = tab.getTabId();
                    // The title lookup is told whether the registry contains the OPERATION tab.
                    CharSequence activityTextTab = tab.getTitle(tabManager.tabs.contains(HomeTab.OPERATION));
                    IconifyRadioButtonNew iconifyRadioButtonNew2 = (IconifyRadioButtonNew) ViewInflater.inflate(getActivity(), 2131494077);
                    styleOperationTab(iconifyRadioButtonNew2);
                    iconifyRadioButtonNew2.setText(activityTextTab);
                    iconifyRadioButtonNew2.setContentDescription(activityTextTab);
                    // The tab id is stored as the button's tag so the view can be matched back to
                    // its tab.
                    iconifyRadioButtonNew2.setTag(tabId);
                    tabInfo = new PagerSlidingTabStrip.Tab(tabId, iconifyRadioButtonNew2);
                }
            }
            Bundle b = tab.getArguments();
            // Records the tab's position in its own arguments; for example, the third tab gets
            // key_tab_index 2.
            b.putInt("key_tab_index", i);
            Class fragmentClass;
            // The operation tab is wrapped in TabContainerFragment, with the real class name, the
            // activity URL and launch loading disabled. Under isNasaHome, tabs that need a
            // container are wrapped the same way but get no URL.
            if (StringUtils2.equals((CharSequence) tab.getTabId(), (CharSequence) HomeTab.OPERATION.mTabId)) {
                b.putString("KEY_URL", ActivityTabUtil.getActivityUrl());
                b.putString("key_fragment_class", tab.getFragmentClass().getName());
                b.putBoolean("key_disable_launch_load", true);
                fragmentClass = TabContainerFragment.class;
            } else if (isNasaHome && tab.needsContainer()) {
                b.putString("key_fragment_class", tab.getFragmentClass().getName());
                fragmentClass = TabContainerFragment.class;
            } else {
                fragmentClass = tab.getFragmentClass();
            }
            TabInfo tab2;
            // Lazy mode is checked first, so when lazy mode and isNasaHome both hold, the lazy
            // delegate is used. This must agree with initAdapter, which picks LazyTabAdapter under
            // the same condition.
            if (tabManager.isLazyMode()) {
                tab2 = new LazyTabFragmentDelegate(this, tabInfo, fragmentClass, b, tab.getTabId());
            } else if (isNasaHome) {
                tab2 = new NasaTabFragmentDelegate(this, tabInfo, fragmentClass, b);
            } else {
                tab2 = new TabInfo(tabInfo, fragmentClass, b);
            }
            arrayList.add(tab2);
            // A listener is attached only once per strip tab. A click posts HomeTabClickEvent;
            // when the tapped position is already the pager's current item, TabScrollEvent is also
            // posted.
            if (tabInfo.tabListener == null) {
                String tabId = tab.getTabId();
                tabInfo.tabListener = (stripTab, position) -> {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new app.home.event.HomeTabClickEvent(tabId));
                    if (viewPager.getCurrentItem() == position) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new app.home.event.TabScrollEvent(tabId));
                    }
                };
            }
            // Caches the strip tab on the holder for later createTabInfos calls.
            tab.stripTab = tabInfo;
        }
        return arrayList;
    }

    @Override
    public CallbackManager getEventSource(Class<? extends CallbackEvent> callbackEvent) {
        // Only TabCheckEvent has a source here; every other event class gets null.
        if (callbackEvent == TabCheckEvent.class) {
            return callbackManager;
        } else {
            return null;
        }
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        // Parses the target tab from the intent's URI, limited to the keys of the registered tab
        // map.
        HomeTabHolder info = tabManager.findTab(HomeTab.parseUriTargetTab(intent.getData(), tabManager.tabMap.keySet()));
        // When a registered tab matches, it is selected with smooth scrolling. Otherwise, if the
        // fragment is attached, the intent goes to ActivityTabUtil.
        if (info != null) {
            selectTab(info, true);
        } else if (getActivity() != null) {
            ActivityTabUtil.handleIntent(getActivity(), intent);
        }
    }

    // 菜单布局异步 inflate 完成后，等待启动阶段结束（最长 10 秒）再绑定
    public void scheduleTabLoad(View view, int tabIndex, ViewGroup viewGroup) {
        // Prepares the menu binding but does not run it; it is run from doFinally once the first
        // trigger event arrives.
        pendingLoadTask = new FutureTask<>(() -> bindMenuLayout(viewGroup, view), true);

        Observable firstFrameEvents = StartupEvents.firstFrameEvents();
        LaunchStageTracker.Stage stage = SingletonRegistry.get(LaunchTracker.class).getStageTracker().currentStage;
        Observable stageEvents;
        // When there is no current launch stage, or its events are null, an empty stream is used,
        // leaving only the first-frame events and the timer.
        if (stage == null || (stageEvents = ((Observable) stage.events).hide()) == null) {
            stageEvents = Observable.empty();
        }
        // firstElement takes whichever item comes first from the first-frame events or the
        // launch-stage events. The third source emits one item after 10 seconds.
        Maybe firstEvent = Observable.merge(firstFrameEvents, stageEvents, Observable.timer(10L, TimeUnit.SECONDS))
                .firstElement()
                .observeOn(AsyncSchedulers.primary);
        // doFinally runs on success, empty completion, error or disposal. onDestroy cancels the
        // FutureTask before disposing, so the doFinally that disposal triggers finds the task
        // already cancelled and binds nothing.
        pendingTabLoad = firstEvent
                .doFinally(this::runPendingLoad)
                .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER);
    }

    /**
     * Adds the inflated menu view to the container, creates the menu presenters on it and binds
     * them with homeState and this fragment. It skips a null container, a destroyed view, or
     * presenters that are already created, so a menu is never added twice.
     */
    public void bindMenuLayout(ViewGroup container, View view) {
        if (container != null) {
            if (viewDestroyed) {
                return;
            }
            if (menuPresenters.isCreated()) {
                return;
            }
            container.addView(view);
            menuPresenters.create(container);
            menuPresenters.bind(new Object[]{homeState, this});
            // Remembered so that the logout handler can remove the menu view from
            // contentContainer.
            menuContainerView = container.getChildAt(0);
        }
    }

    /**
     * Applied to both the operation tab button and ordinary tab buttons in createTabInfos. Text is
     * 18dp converted to pixels, auto-sizing is off, and bold is faked on the paint over the normal
     * typeface. The icon resource depends on isNasaHome.
     */
    public final void styleOperationTab(IconifyRadioButtonNew iconifyRadioButtonNew) {
        iconifyRadioButtonNew.setAutoTextSize(false);
        iconifyRadioButtonNew.setRedDotColor(ResourceHelper.getColor(2131102728));
        iconifyRadioButtonNew.setTextSize(ScreenUtils.dpToPx(AppEnv.get().getContext(), 18.0f));
        iconifyRadioButtonNew.setTriangleColor(ResourceHelper.getColor(2131100701));
        iconifyRadioButtonNew.setTriangleRadius(ResourceHelper.dpToPx(1.0f));
        iconifyRadioButtonNew.setImageResourceId(isNasaHome ? 2131237945 : 2131233325);
        iconifyRadioButtonNew.setTypeface(Typeface.defaultFromStyle(0));
        iconifyRadioButtonNew.getTextPaint().setFakeBoldText(true);
        // Highlighting is switched off on the button when the registry contains the OPERATION tab.
        if (tabManager.tabs.contains(HomeTab.OPERATION)) {
            ActivityTabUtil.setHighlight(iconifyRadioButtonNew, false);
        }
    }

    /**
     * Subscribed to tabManager.tabLoadedSubject in onViewCreated. After a tab loads it re-shows
     * the current tab through setLoading(false) and repoints homeEvents at the current child.
     */
    public void onTabLoaded(TabHolder tab) throws Exception {
        setLoading(false);
        notifyChildPageChanged();
    }

    /**
     * A null tab is ignored, which covers findTab misses from URI parsing. Otherwise the event
     * reaches HomeTabController through switchTabSubject.
     */
    public final void selectTab(@Nullable TabHolder tab, boolean smoothScroll) {
        if (tab != null) {
            switchTabSubject.onNext(new TabSelectEvent(tab, smoothScroll));
        }
    }

    /**
     * Callback from InitialTabHolder.resolve. It selects the holder's resolved tab, which can
     * differ from the logged initialTab.tab.
     */
    public void onInitialTabSelected(InitialTabHolder initialTabHolder, InitialTab initialTab) {
        Log.info("homecore", "dtmInitialTab:" + initialTab.tab.mTabId + ",reason:" + initialTab.getReasonText());
        HomeTab targetTab = initialTabHolder.getResult().tab;

        TabHolder currentTab = tabManager.getInitialTab();
        HomeTabHolder info = tabManager.findTab(targetTab);
        // When the resolved tab is not registered, it falls back to the context's default tab and
        // records reason 0.
        if (info == null) {
            targetTab = homeContext.getDefaultTab();
            initTabReasonRecorder.reason = 0;
        } else {
            // Reason 2 combined with a tab different from the registry's initial tab reports the
            // change to HomeTabConfig as new id followed by old id.
            if (initialTab.reason == 2 && currentTab != info) {
                HomeTabConfig.onInitialTabChanged(info.tab.mTabId, currentTab.getTabId());
            }
            initTabReasonRecorder.reason = initialTab.reason;
        }
        // Marked as recorded on both branches before selection.
        initTabReasonRecorder.recorded = true;
        targetTab.getRecoId();
        selectTab(tabManager.findTab(targetTab), true);
        // For any tab other than OPERATION, the activity's launch intent is still passed to
        // ActivityTabUtil.
        if (!StringUtils2.equals((CharSequence) targetTab.mTabId, (CharSequence) HomeTab.OPERATION.mTabId) && getActivity() != null) {
            ActivityTabUtil.handleIntent(getActivity(), getActivity().getIntent());
        }
    }

    /**
     * Appends page parameters for a tab. The first call for the initial tab, or for any tab when
     * there is no holder, adds interface and launchMode once. For example, "x=1" becomes
     * "x=1&interface=<reason>&launchMode=<mode>".
     */
    public void appendTabParams(HomeTab tab, StringBuilder sb) {
        InitialTabHolder initialTabHolder = homeContext.getInitialTabHolder();
        if (!interfaceReported && (initialTabHolder == null || initialTabHolder.getTab() == tab)) {
            interfaceReported = true;
            // Adds a separator only when the builder is non-empty and does not already end with
            // '&'.
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '&') {
                sb.append("&");
            }
            InitialTab initialTab = initialTabHolder != null ? initialTabHolder.initialTab : null;
            sb.append("interface=")
                    .append(initialTab != null ? initialTab.getReasonText() : "")
                    .append("&")
                    .append("launchMode=")
                    .append(SingletonRegistry.get(LaunchTracker.class).getLaunchMode());
            return;
        }
        // On later calls, or for other tabs, it only makes sure the builder is not empty by
        // appending "a=1".
        if (sb.length() == 0) {
            sb.append("a=1");
        }
    }

    /**
     * Matches the current tab by its HomeTab value when it is a HomeTabHolder, otherwise by its id
     * string. It only ever sets the flag to true, so the caller's flag accumulates across
     * matchers.
     */
    public void checkTabSelected(AtomicBoolean isTabSelected, TabMatcher matcher) {
        TabHolder currentTabInfo = tabManager.currentTab;
        if (currentTabInfo instanceof HomeTabHolder) {
            if (matcher.matches(((HomeTabHolder) currentTabInfo).tab)) {
                isTabSelected.set(true);
            }
        } else if (currentTabInfo != null && matcher.matches(currentTabInfo.getTabId())) {
            isTabSelected.set(true);
        }
    }

    @Override
    @Nullable
    public Observable<ForceStopEvent> getForceStopEvents() {
        return homeEvents.forceStopEvents;
    }

    @Override
    public void initAdapter() {
        // The adapter type follows tabManager.isLazyMode(), matching the delegate type chosen in
        // createTabInfos.
        if (!tabManager.isLazyMode()) {
            tabAdapter = new TabFragmentAdapter(getActivity(), getChildFragmentManager());
        } else {
            tabAdapter = new LazyTabAdapter(getActivity(), getChildFragmentManager());
        }
    }

    /**
     * Can be called from onViewCreated, login, splash finish and Eyemax entry. The side menu
     * object and layout are created only when none exists. Under isNasaHome the
     * HomeMenuItemManager is always initialized with the float-camera flag set.
     */
    public final void inflateMenuLayout() {
        if (null == menuPresenters) {
            SingletonRegistry.get(HomeMenuItemManager.class)
                    .init(this, isNasaHome ? true : EventBusHelper.useFloatCamera());
            menuLayoutId = (isNasaHome && homeContext.isNewMenu()) ? 2131496095 : 2131494082;
            menuPresenters = (isNasaHome && homeContext.isNewMenu())
                    ? new HomeSideMenu(isNasaHome, true) : new HomeSideMenu(isNasaHome, false);
        }

        // Inflation starts only when attached, the activity is not finishing, and the menu is not
        // yet created. The callback, scheduleTabLoad, defers binding until startup settles.
        if (getContext() != null && !getActivity().isFinishing()) {
            if (menuPresenters.isCreated()) {
                return;
            }
            Log.info("HomeTabHostFragment", "inflateMenuLayout real inflate");
            new AsyncLayoutInflater(getActivity()).inflate(menuLayoutId, contentContainer, this::scheduleTabLoad);
        }
    }

    /**
     * Installed as the view pager's pre-first-layout listener, so homeEvents points at the first
     * child before the pager's first layout.
     */
    public void onPreFirstLayout() {
        notifyChildPageChanged();
    }

    /**
     * Called from doFinally in scheduleTabLoad; FutureTask semantics make repeated or post-cancel
     * calls do nothing.
     */
    public void runPendingLoad() throws Exception {
        pendingLoadTask.run();
    }

    /**
     * Points homeEvents at the current child when that child is a PrefetchSource, and otherwise
     * clears it to null. It does nothing until the adapter exists.
     */
    public final void notifyChildPageChanged() {
        if (tabAdapter == null) {
            return;
        }
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof PrefetchSource) {
            homeEvents.setSource((PrefetchSource) currentFragment);
        } else {
            homeEvents.setSource(null);
        }
    }

    @Override
    public int getCategory() {
        return 2;
    }

    @Override
    public int getLayoutResId() {
        return HomeTabConfig.getHomeLayoutResId();
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "provider" tag yields a value, and it is a new HomeTabHostProviders on every
        // call; any other tag gives null.
        if (str.equals("provider")) {
            return new HomeTabHostProviders();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Always returns one entry keyed by this class, holding new providers for "provider" and
        // null for any other tag.
        HashMap<Class, Object> hashMap = new HashMap<>();
        if (str.equals("provider")) {
            hashMap.put(HomeTabHostFragment.class, new HomeTabHostProviders());
            return hashMap;
        }
        hashMap.put(HomeTabHostFragment.class, null);
        return hashMap;
    }

    @Override
    public int getPage() {
        // While the menu is open a fixed menu page value is reported. Otherwise the current
        // child's PageInfo answers, falling back to the superclass. getPage2, getPageParams and
        // getSubPages follow the same order.
        if (homeState.isMenuOpen) {
            return 46;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PageInfo) {
            return ((PageInfo) fragment).getPage();
        }
        return super.getPage();
    }

    @Override
    public String getPage2() {
        if (homeState.isMenuOpen) {
            return "MENU";
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PageInfo) {
            return ((PageInfo) fragment).getPage2();
        }
        return super.getPage2();
    }

    @Override
    public String getPageParams() {
        if (homeState.isMenuOpen) {
            // With the menu open, only a HomeSideMenu gets the cached "type" parameter; any other
            // menu gives an empty string.
            if (menuPresenters instanceof HomeSideMenu) {
                if (pageParamsCache == null) {
                    ParamsBuilder paramsBuilder = new ParamsBuilder();
                    paramsBuilder.params.put("type", StringUtils2.emptyIfNull("menu_v2"));
                    pageParamsCache = paramsBuilder.build();
                }
                return pageParamsCache;
            }
            return "";
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PageInfo) {
            return ((PageInfo) fragment).getPageParams();
        }
        return super.getPageParams();
    }

    @Override
    public String getSubPages() {
        if (homeState.isMenuOpen) {
            return "";
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PageInfo) {
            return ((PageInfo) fragment).getSubPages();
        }
        return super.getSubPages();
    }

    @Override
    public String getUrl() {
        // A child that NasaPlugin reports as a feature fragment supplies its own URL when that URL
        // is non-empty.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BaseFragment) {
            NasaPlugin nasaPlugin =
                    PluginManager.get(NasaPlugin.class);
            if (nasaPlugin.inFeatureFragment(fragment)) {
                String url = ((BaseFragment) getCurrentFragment()).getUrl();
                if (!StringUtils2.isEmpty((CharSequence) url)) {
                    return url;
                }
            }
        }
        TabHolder currentTabInfo = tabManager.currentTab;
        StringBuilder sb = new StringBuilder();
        sb.append("ks://home/");
        sb.append(currentTabInfo != null ? currentTabInfo.getTabId() : "");
        return sb.toString();
    }

    @Override
    @Nullable
    public Observable<List<PrefetchInfo>> getTabChangeEvents() {
        return homeEvents.prefetchInfos;
    }

    @Override
    public View getActionBarView() {
        return actionBar;
    }

    @Override
    public PresenterGroup getPresenterGroup() {
        return pageState;
    }

    /**
     * Whatever the argument, the only effect is calling onShow on the current tab. It returns
     * early when another activity is current, the menu is open, or there is no current tab. Under
     * isNasaHome it also returns early when loading is false and this page is not selected.
     */
    @Override
    public void setLoading(boolean loading) {
        if (ActivityContext.instance.getCurrentActivity() != getActivity()) {
            return;
        }
        if (homeState.isMenuOpen) {
            return;
        }
        if (!loading && isNasaHome && !isPageSelect()) {
            return;
        }
        TabHolder tab = tabManager.currentTab;
        if (tab == null) {
            return;
        }
        tab.onShow();
    }

    /**
     * Unlike handleIntent, an unmatched tab is simply ignored, and the intent is also forwarded to
     * a current BaseFragment child.
     */
    @Override
    public void onActivityNewIntent(@NotNull Intent intent) {
        super.onActivityNewIntent(intent);
        selectTab(tabManager.findTab(HomeTab.parseUriTargetTab(intent.getData(), tabManager.tabMap.keySet())), true);
        if (getCurrentFragment() instanceof BaseFragment) {
            ((BaseFragment) getCurrentFragment()).onActivityNewIntent(intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only when the pane is open and closePane reports success.
        if (slidingPaneLayout.isOpen() && slidingPaneLayout.closePane()) {
            return true;
        }

        FragmentActivity activity = getActivity();
        boolean isDownloadDialogShowing = false;
        GameCenterTransientInfo lastCompletedPendingInstallInfo =
                PluginManager.get(GameCenterPlugin.class).getGameCenterTransientLastCompletedPendingInstallInfo();
        // A game whose download finished and is waiting to install produces an install prompt,
        // unless the experiment disables it, and that consumes the back press.
        if (lastCompletedPendingInstallInfo != null
                && !HomeExperiments.isInstallPopupDisabled()) {
            // 提示安装最近下载完成的游戏
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            // The title goes through StringUtils2.safeText, and the message uses an empty name
            // when the game name is null.
            builder.title = StringUtils2.safeText(lastCompletedPendingInstallInfo.mGameName);
            String gameName = lastCompletedPendingInstallInfo.mGameName;
            if (gameName == null) {
                gameName = "";
            }
            builder.message = ResourceHelper.getString(2131691541, gameName);
            builder.setPositiveText(2131691542);
            builder.setNegativeText(2131691540);
            builder.positiveCallback = new InstallConfirmCallback(lastCompletedPendingInstallInfo);
            builder.negativeCallback = new InstallCancelCallback(activity);
            builder.showListener = new InstallDialogShowListener(lastCompletedPendingInstallInfo);
            builder.dismissListener = new DefaultDismissListener();
            builder.build().show();
            isDownloadDialogShowing = true;
        }
        if (isDownloadDialogShowing) {
            return true;
        }
        Fragment currentFragment = getCurrentFragment();
        // The current child can consume the press through BackPressListener.
        if (currentFragment instanceof BackPressListener && ((BackPressListener) currentFragment).onBackPressed()) {
            return true;
        }
        // A blocked back press returns false before any delegation happens.
        if (isBackBlocked()) {
            return false;
        }
        // Delegation to the child's handleBackPress ignores its result, and the method still
        // returns false.
        if (AppPrefs.shouldDelegateBack() && (currentFragment instanceof BackPressHandler)) {
            ((BackPressHandler) currentFragment).handleBackPress();
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Signals presenters through homeState, always emitting false.
        homeState.configurationChangedSubject.onNext(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The init stage is recorded before super.onCreate, and isNasaHome is computed right after
        // it, ahead of view creation.
        SingletonRegistry.get(HomeInitTracker.class).recordStage("homePageInit");
        SingletonRegistry.get(HomeInitTracker.class).onHomePageInit();
        super.onCreate(savedInstanceState);
        isNasaHome = PluginManager.get(NasaPlugin.class).checkFragmentInNasaMode(this);
        Log.info("HomeTabHostFragment", "onCreate");
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tries a view preloaded under "normal" first. Under isNasaHome with async views enabled,
        // it falls back to an async view of the same home layout from NasaPlugin.
        View view = SingletonRegistry.get(ViewPreloader.class).takeView(getActivity(), "normal");
        mainView = view;
        rootView = view;
        if (view == null && isNasaHome && HomeAsyncConfig.isAsyncViewEnabled()) {
            View asyncView = PluginManager.get(NasaPlugin.class).getAsyncView(HomeTabConfig.getHomeLayoutResId());
            mainView = asyncView;
            rootView = asyncView;
        }
        // 仅首次创建时复用预加载的 View
        if (mainView != null && sFirstCreate) {
            // The reused action bar's onFinishInflate is called explicitly, at most once per
            // instance thanks to actionBarInitialized.
            if (!actionBarInitialized) {
                ((KwaiActionBar) rootView.findViewById(2131309341)).onFinishInflate();
                actionBarInitialized = true;
            }
            sFirstCreate = false;
            EventBusHelper.register(this);
            return rootView;
        }
        // Cleared on this path too, so no later creation reuses a preloaded view.
        sFirstCreate = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases homeEvents, then cancels the menu task without interrupting it, then disposes
        // the wait. The order matters because disposal runs doFinally, which must find the task
        // already cancelled.
        homeEvents.release();
        if (pendingLoadTask != null) {
            pendingLoadTask.cancel(false);
        }
        Disposable disposable = pendingTabLoad;
        if (disposable != null && !disposable.isDisposed()) {
            pendingTabLoad.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down both presenter sets. menuPresenters is nulled so that a new view gets a fresh
        // menu.
        if (primaryPresenters != null) {
            primaryPresenters.destroy();
        }
        if (menuPresenters != null) {
            menuPresenters.destroy();
            menuPresenters = null;
        }
        SingletonRegistry.get(HomeMenuItemManager.class).release(this);
        // Stops any late bindMenuLayout from touching the destroyed view.
        viewDestroyed = true;
        EventBusHelper.unregister(this);
        // Clears the shared cached reference held by HomeReferences.
        HomeReferences.Holder.INSTANCE.cachedReference = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SplashEvent event) {
        // Only state 4, which this handler logs as splash finish, with a logged-in user triggers
        // menu inflation.
        if (event.state == 4 && QCurrentUser.ME.isLogined()) {
            Log.info("HomeTabHostFragment", "splash SPLASH_FIN");
            inflateMenuLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EyemaxEnterEvent event) {
        // Entering Eyemax also triggers the menu for logged-in users.
        if (QCurrentUser.ME.isLogined()) {
            Log.info("HomeTabHostFragment", "splash Enter Eyemax");
            inflateMenuLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEventMainThread(LoginEvent event) {
        // Login inflates the menu with no further check here; inflateMenuLayout applies its own
        // guards.
        inflateMenuLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEventMainThread(LogoutEvent logoutEvent) {
        // Logout removes the menu entirely, so the next login rebuilds it from scratch through
        // inflateMenuLayout.
        if (menuPresenters != null) {
            menuPresenters.destroy();
            menuPresenters = null;
        }

        if (menuContainerView != null) {
            contentContainer.removeView(menuContainerView);
            menuContainerView = null;
        }

        SingletonRegistry.get(HomeMenuItemManager.class).logout();
    }

    @Override
    public void onMultiWindowModeChanged(boolean newState) {
        super.onMultiWindowModeChanged(newState);
        // Forwards the new multi-window state to presenters through homeState.
        homeState.multiWindowModeSubject.onNext(newState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the manual frame-rate monitor, if one is running, whenever the page pauses.
        ManualFrameRateMonitor monitor = FrameRateMonitors.get().manualMonitor;
        if (monitor != null) {
            monitor.cancel();
        }
    }

    @Override
    public void onResume() {
        SlidingPaneLayout paneLayout = slidingPaneLayout;
        if (paneLayout != null && paneLayout.isOpen()) {
            // Logs a menu show when the page resumes with the pane already open.
            SingletonRegistry.get(MenuShowLogger.class).logMenuShow();
        }
        // Re-shows the current tab before super.onResume.
        setLoading(false);
        super.onResume();
        // Rebinds an already created menu with the current state and fragment.
        if (menuPresenters != null && menuPresenters.isCreated()) {
            menuPresenters.bind(new Object[]{homeState, this});
        }
    }

    /**
     * Registry fields and initialPosition are prepared before super.onViewCreated; createTabInfos
     * and initAdapter read their state from tabManager.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.info("HomeTabHostFragment", "onViewCreated");
        viewDestroyed = false;
        homeContext = HomeContext.get(getActivity());
        boolean z = isNasaHome;
        Log.info("TabRegistry", "init -> nasa = " + z);
        tabManager.homeContext = homeContext;
        tabManager.isNasa = z;
        tabManager.hostFragment = this;
        tabManager.activity = requireActivity();
        tabManager.tabStyle = HomeTabStyles.forActivity(getActivity());
        int tabLimit = TabLimitConfig.get();
        tabManager.tabLimit = tabLimit;
        // A non-positive configured limit becomes 3; for example 0 gives 3, while 5 stays 5.
        if (tabLimit <= 0) {
            tabManager.tabLimit = 3;
        }
        tabManager.initTabs(false);
        // The default tab becomes current before the initial tab is resolved.
        tabManager.setCurrentTab(tabManager.tabs.resolve(tabManager.homeContext.getDefaultTab()));
        initialPosition = tabManager.getInitialTab().position;
        super.onViewCreated(view, savedInstanceState);
        logoImage = (ImageView) view.findViewById(2131304682);
        tabOverlayView = view.findViewById(2131308270);
        contentContainer = (ViewGroup) view.findViewById(2131304909);
        actionBar = (KwaiActionBar) view.findViewById(2131309341);
        slidingPaneLayout = (KwaiSlidingPaneLayout) view.findViewById(2131300133);
        cameraEntryView = view.findViewById(2131307454);
        menuBubbleAnchor = view.findViewById(2131301231);

        // The status bar is styled only for the non-nasa home in a non-translucent activity.
        if (!isNasaHome && !ActivityStateUtils.isTranslucent(getActivity())) {
            StatusBarHelper.setStatusBar(getActivity(), 0, ThemeColors.statusBarColor(), true);
        }

        // Tab indicator is 2dp high and 22dp wide, converted to pixels.
        tabStrip.setIndicatorHeight(ResourceHelper.dpToPx(2.0f));
        tabStrip.setIndicatorWidth(ResourceHelper.dpToPx(22.0f));
        HomeViewPager homeViewPager = (HomeViewPager) viewPager;
        // The flag keeps a single OffsetListener per pager even if this method runs again on the
        // same pager.
        if (!((CorrectOffsetViewPager) homeViewPager).offsetListenerAdded) {
            ((CorrectOffsetViewPager) homeViewPager).offsetListenerAdded = true;
            homeViewPager.addOnPageChangeListener(new CorrectOffsetViewPager.OffsetListener(homeViewPager));
        }
        homeViewPager.setPreFirstOnLayoutListener(this::onPreFirstLayout);

        EventBusHelper.register(this);
        HomeState hostStateData = homeState;
        hostStateData.fragment = this;
        // fromPush comes from the launch intent's "kwai_from_push" extra, defaulting to false.
        hostStateData.fromPush = CommonUtils.getBooleanExtra(getActivity().getIntent(), "kwai_from_push", false);
        homeState.presenterGroup = pageState;

        // Routes each loaded tab to onTabLoaded; errors go to the shared error consumer.
        tabManager.tabLoadedSubject.hide().subscribe(this::onTabLoaded, Functions.ERROR_CONSUMER);
        Log.info("HomeTabHostFragment", "initPresenter");
        // Presenters are created and bound in the order they are added here.
        PresenterManager primaryHostPresenter = new PresenterManager();
        primaryPresenters = primaryHostPresenter;
        if (!isNasaHome) {
            primaryHostPresenter.add(new ClassicHomePresenter());
        }
        primaryPresenters.add(new HomeTabPresenter());
        primaryPresenters.add(new ReminderBubblePresenter());
        primaryPresenters.add(new HomeShareTipPresenter());
        primaryPresenters.add(new app.home.presenter.HomeLeftButtonPresenter());
        primaryPresenters.add(new TabStripPresenter(viewPager, tabStrip, tabManager, isNasaHome));
        primaryPresenters.add(new TabPagerPresenter(viewPager, tabManager));
        if (!isNasaHome) {
            primaryPresenters.add(new HomeTabHostActionBarPresenter(tabManager));
            primaryPresenters.add(new VideoLandingGuidePresenter());
        } else {
            if (!homeContext.isNewMenu()) {
                ReminderPlugin mReminderPlugin =
                        PluginManager.get(ReminderPlugin.class);
                primaryPresenters.add(mReminderPlugin.getHomeMenuBubblePresenter(menuBubbleAnchor));
            }
            primaryPresenters.add(new NasaTabPresenter(tabManager));
        }

        // add local presenter
        if (tabFilter.hasTab(HomeTab.LOCAL)) {
            // The local plugin adds its presenters only when the filter reports a LOCAL tab.
            HomeLocalPlugin plugin =
                    PluginManager.get(HomeLocalPlugin.class);
            plugin.addHostTabPresenter(primaryPresenters, this, tabFilter);
        }
        primaryPresenters.add(new TopChannelTabPresenter((HomeViewPager) viewPager, tabStrip, tabManager, isNasaHome));
        // Links selectTab to the pager through the hidden switch subject.
        primaryPresenters.add(new HomeTabController((HomeViewPager) viewPager, tabManager, switchTabSubject.hide(), homeContext));
        primaryPresenters.add(new HomeSlidePanelPresenter());

        primaryPresenters.add(new HomeTabHostPresenter());
        // A camera entry is added only for the non-nasa home with the experiment on. Float and
        // fixed entries anchor their bubbles to different view ids, and the fixed one uses the
        // cameraEntryView id.
        if (!isNasaHome && HomeExperiments.isCameraEntryEnabled()) {
            if (EventBusHelper.useFloatCamera()) {
                Log.info("HomeTabHostFragment", "initPresenter CameraFloatPresenter");
                primaryPresenters.add(new CameraFloatPresenter());
                primaryPresenters.add(new BubblePresenter(this, 2131300124, 1));
            } else {
                Log.info("HomeTabHostFragment", "initPresenter CameraPresenter");
                primaryPresenters.add(new CameraPresenter());
                primaryPresenters.add(new BubblePresenter(this, 2131307454, 1));
            }
        }

        // The retention icon is added whenever the float camera is off, for both home types.
        if (!EventBusHelper.useFloatCamera()) {
            primaryPresenters.add(new RetentionActivityIconPresenter());
        }

        primaryPresenters.add(new FansTopPresenter());
        // An empty saved tab config adds a presenter for the missing-config case.
        if (StringUtils2.isEmpty((CharSequence) HomeTabConfig.getSavedTabConfig())) {
            primaryPresenters.add(new MissingConfigPresenter());
        }

        SettingPlugin settingPlugin =
                PluginManager.get(SettingPlugin.class);
        // The popup group is checked first; a user in neither group gets no dark-mode presenter.
        if (settingPlugin.isHitDarkModeDefaultDisableAndPopupGroup()) {
            primaryPresenters.add(new DarkModePopupPresenter());
        } else if (settingPlugin.isHitDarkModeDefaultEnableGroup()) {
            primaryPresenters.add(new DarkModeEnablePresenter());
        }

        // The Aegon info presenter is enabled by a ConfigStore flag that defaults to false.
        if (ConfigStore.getBoolean("key_enable_aegon_info", false)) {
            primaryPresenters.add(new AegonInfoPresenter());
        }

        if (DebugConfig.isEnabled()) {
            primaryPresenters.add(new SwitchGatedPresenter());
        }

        primaryPresenters.add(new IncentivePopupPresenter());

        boolean hasOperation = tabManager.tabs.contains(HomeTab.OPERATION);
        if (hasOperation) {
            primaryPresenters.add(new ActivityTabPresenter(tabFilter));
        }

        // Tab transitions run when there is an operation tab, or under isNasaHome with the
        // animator enabled; the presenter reads tabAdapter.
        if ((isNasaHome && HomeAsyncConfig.enableTabAnimator.get()) || hasOperation) {
            primaryPresenters.add(new TabTransitionPresenter(viewPager, tabAdapter));
        }

        // add follow tab notify
        HomeFollowPlugin followTabPlugin =
                PluginManager.get(HomeFollowPlugin.class);
        followTabPlugin.addFollowTabNotifyPresenter(primaryPresenters, this, tabFilter);
        followTabPlugin.addFollowSelectorAsyncLoadPresenter(primaryPresenters);

        // The presenters are created on the root view, then bound with the same
        // homeState-and-fragment pair the menu uses.
        primaryPresenters.create(view);
        primaryPresenters.bind(new Object[]{hostStateData, this});
        InitialTabHolder initialTabHolder = homeContext.getInitialTabHolder();
        // With a holder, the initial tab is chosen in its resolve callback. Without one, the
        // registry's initial tab is notified directly and reason 10 is recorded.
        if (initialTabHolder != null) {
            Intent intent = getActivity() != null ? getActivity().getIntent() : null;
            initialTabHolder.resolve(intent, initialTab -> onInitialTabSelected(initialTabHolder, initialTab));
        } else {
            initTabReasonRecorder.recorded = true;
            tabManager.getInitialTab().onInitialSelected();
            initTabReasonRecorder.reason = 10;
        }

        // The menu is inflated now only when the user is logged in and no splash is showing;
        // otherwise the splash and login handlers inflate it later.
        if (QCurrentUser.ME.isLogined()
                && !SingletonRegistry.get(SplashManager.class).isShowing()) {
            inflateMenuLayout();
        }
        // Tab strip highlighting is off when there is an operation tab or lazy mode is on.
        if (tabManager.tabs.contains(HomeTab.OPERATION) || tabManager.isLazyMode()) {
            ActivityTabUtil.setHighlight(tabStrip, false);
        }
    }

    @Override
    public TabFilter getTabFilter() {
        return tabFilter;
    }

    @Override
    public boolean isBackBlocked() {
        // Only a child implementing BackPressHandler can block back; every other child gives
        // false.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BackPressHandler) {
            return ((BackPressHandler) currentFragment).isBackBlocked();
        }
        return false;
    }

    @Override
    public String getTabName(int index) {
        // Reads the tab id at that index from the adapter.
        return tabAdapter.getTabId(index);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the superclass update, each registered visibility listener gets the new
        // visibility.
        for (HomeState.VisibilityListener listener : homeState.visibilityListeners) {
            listener.onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public SlidingPanelListener getTabSwitchCallback() {
        return tabSwitchCallback;
    }

    @Override
    public BaseFragment getPageHelper() {
        return HomeTabPageDefaults.getPageHelper(this);
    }

    @Override
    @Nullable
    public Observable<List<PrefetchSource>> getAllPages() {
        return PrefetchSources.getAllPages(this);
    }

    @Override
    public KwaiSlidingPaneLayout getSlidingPane() {
        return slidingPaneLayout;
    }

    @Override
    public int getPageIndex() {
        // A NestedTabFragment is handled first, using its current child cast to RecyclerFragment.
        // Otherwise it descends through nested TabPagerFragments to the innermost current page.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof NestedTabFragment) {
            return PageIndexHelper.getIndex((RecyclerFragment) ((NestedTabFragment) currentFragment).getCurrentFragment());
        }
        Fragment currentFragment2 = currentFragment;
        while (currentFragment2 instanceof TabPagerFragment) {
            currentFragment2 = ((TabPagerFragment) currentFragment2).getCurrentFragment();
        }
        // The innermost page yields its index only if it is a RecyclerFragment; otherwise the
        // result is 0.
        if (currentFragment2 instanceof RecyclerFragment) {
            return PageIndexHelper.getIndex((RecyclerFragment) currentFragment2);
        }
        return 0;
    }

}
