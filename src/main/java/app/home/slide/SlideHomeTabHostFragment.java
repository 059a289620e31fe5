/*
 * Runs the home screen's tab pager (operation, local, follow and hot tabs) inside a sliding pane,
 * and switches the tab strip, title bar and side menu between logged-in and guest layouts.
 * onViewCreated loads the tab list from the tab manager and fills tabHolders before calling the
 * base class. It then binds views and builds launchParams, creates and binds the fixed presenter
 * group, and sets up the sliding pane; createTabInfos later stores each strip item back into
 * tabHolders. Event bus handlers for login, logout, safe-lock and local-tab changes re-run the
 * same visibility, pane and pager updates. Every tab change goes through selectTab, which moves
 * the pager and updates the shared current tab, the page listener and service warmup.
 */
package app.home.slide;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.airbnb.lottie.LottieAnimationViewCopy;
import com.smile.gifmaker.R;
import com.gifshow.kuaishou.thanos.widget.ThanosSpringIconifyRadioButtonNew;
import com.kuaishou.ax2c.PreLoader;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.LaunchTracker;
import com.yxcorp.gifshow.childlock.SafeLockEvent;
import com.yxcorp.gifshow.homepage.HomePagePlugin;
import com.yxcorp.gifshow.homepage.RecoTabId;
import com.yxcorp.gifshow.homepage.helper.ActivityTabUtil;
import com.yxcorp.gifshow.homepage.wiget.SlideHomeViewPager;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.HomeFollowPlugin;
import com.yxcorp.gifshow.plugin.HomeLocalPlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.plugin.impl.setting.SettingPlugin;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.widget.SwipeLayout;
import com.yxcorp.gifshow.widget.viewpager.HomeViewPager;

import app.main.core.PreloadState;
import app.main.core.PreloadStateHolder;
import app.main.core.TabManagerProvider;
import app.post.ResourceHelper;
import app.post.LanguageUtil;
import app.post.ParamsBuilder;
import app.base.util.OrientationUtils;
import app.main.core.util.RequestScheduler;
import app.main.core.util.SlideGuardController;
import app.post.EventBusHelper;
import app.main.core.homepage.OperationFragment;
import app.main.client.recycler.PageHelper;
import app.feed.exposure.HomeTabPage;
import app.main.core.homepage.LaunchParams;
import app.feed.exposure.PageEvent;
import app.feed.exposure.SlidingPanelListener;
import app.main.core.homepage.TabHolderInfo;
import app.main.core.homepage.TabStateAdapter;
import app.main.core.homepage.DefaultTabStateAdapter;
import app.main.core.homepage.ActivityTabHolder;
import app.feed.exposure.HomeTab;
import app.feed.exposure.BackPressHandler;
import app.home.sidemenu.HomeSideMenu;
import app.home.sidemenu.HomeMenuItemManager;
import app.main.core.homepage.presenter.FeaturePresenter;
import app.core.feed.exposure.presenter.DarkModeEnablePresenter;
import app.main.core.homepage.presenter.DarkModeDisablePresenter;
import app.home.presenter.ReminderBubblePresenter;
import app.main.core.homepage.presenter.OperationTabPresenter;
import app.home.permission.ViewInflater;
import app.home.permission.HomeTabPresenter;
import app.main.core.homepage.presenter.feed.HomeFeedPresenter;
import app.main.core.homepage.presenter.bubble.BubbleTabPresenter;
import app.home.tab.view.ActivityTabPresenter;
import app.main.core.homepage.initial.TabSelectEvent;
import app.main.core.homepage.initial.TabHolder;
import app.home.tab2.TabManager;
import app.main.core.homepage.log.HomeLogger;
import app.main.core.homepage.event.PageEventMessage;
import app.main.core.homepage.position.RecyclerPosition;
import app.main.core.detail.entry.FloatingEntryHelper;
import app.ad.log.ExpTagHelper;
import app.log.ServiceWarmup;
import app.pagelog.PageInfo;
import app.log.ClientLogger;
import app.page.tab.TabPagerFragment;
import app.page.tab.RecyclerFragment;
import app.page.tab.BaseFragment;
import app.prefs.AppPrefs;
import lib.base.app.reduce.helper.CityMapper;
import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.main.core.social.follow.event.FollowTabEvent;
import app.view.util.AppUtils;
import app.core.util.DeviceUtils;
import app.core.utility.StringUtils;
import app.utility.ScreenUtils;
import app.main.utility.StatusBarManager;
import app.core.utility.Logger;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import app.thanos.base.feature.home.presenter.SlideSwipePresenter;
import app.thanos.base.feature.home.presenter.SlideTouchPresenter;
import app.thanos.base.feature.home.presenter.SlideBackgroundPresenter;
import app.thanos.base.feature.home.presenter.SlideCountPresenter;
import app.thanos.base.feature.home.presenter.OperationPresenter;
import app.thanos.base.feature.event.TabSwitchCallback;
import app.thanos.base.feature.detail.comment.CommentPanelPresenter;
import net.jaldazo.ExecutorProvider;
import net.jaldazo.ThreadPools;
import app.runtime.AppConfig;
import app.framework.core.preload.PreloadManager;
import app.framework.core.preload.event.PlaceholderEvent;
import app.framework.core.perf.PerfFlags;
import app.common.ui.widget.pager.tab.TabInfo;
import perf.fps.monitor.FrameRateMonitorHolder;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import javax.annotation.Nullable;

import kuaishou.perf.fps.ManualFrameRateMonitor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.util.Consumer;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import com.google.common.collect.Lists;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the home page host, a sliding-panel owner and an injector that hands out a SlideProvider
 * under the "provider" tag.
 */
public class SlideHomeTabHostFragment extends TabPagerFragment implements HomeTabPage, SlidingPanelListener, Injector, InjectorProvider {
    /**
     * Fixed presenter group; filled and bound in onViewCreated and destroyed in onDestroyView.
     */
    public final PresenterManager presenters;
    @Nullable
    public PresenterManager contentPresenter;
    /**
     * Layout that bindLoginPresenter inflates asynchronously into contentContainer;
     * createHomePresenter resets it.
     */
    public int pageLayoutId;
    /**
     * Side menu view stored by prepareLoading; bindPresenters adds it to contentContainer and the
     * logout handler removes it and clears it.
     */
    public View contentView;
    /**
     * Cached result of getPageParams for the disabled side-menu case; built once and reused
     * afterwards.
     */
    public String pageParams;
    /**
     * Ordered tab list; a tab's index here is its pager position and the index written into its
     * fragment arguments.
     */
    public final List<HomeTab> tabs;
    /**
     * Per-tab holder info; entries are created in onViewCreated, and createTabInfos fills in their
     * strip items.
     */
    public final Map<HomeTab, TabHolderInfo> tabHolders;
    /**
     * Gets the same list and map instances, so indexOf lookups through it use whatever
     * onViewCreated has put into them.
     */
    public final TabStateAdapter tabStateAdapter;
    public final TabHostHelper tabHostHelper;
    public LaunchParams launchParams;
    public boolean isTabSwitching;
    public boolean isPageVisible;
    @Nullable
    public PagerSlidingTabStrip.Tab operationTab;
    public PagerSlidingTabStrip.Tab followTab;
    public PagerSlidingTabStrip.Tab hotTab;
    public PagerSlidingTabStrip.Tab localTab;
    /**
     * Pager page listener created in onViewCreated; its currentIndex is read by handleIntent and
     * updateTabVisibility, so those need the view to have been created.
     */
    public TabPageListener pagerListener;
    public boolean isSwipeEnabled;
    public SwipeToProfileFeedMovement swipeMovement;
    public SlideGuardController slideGuard;
    /**
     * When true, getPage, getPageParams and getSubPages report side-menu values instead of asking
     * the child fragment, and reportTabSelected does nothing; setupSlidingPane clears it.
     */
    public boolean isDisabledPage;
    /**
     * Makes the placeholder event handler act on the first event only.
     */
    public boolean hasCreatedHome;
    public final RequestScheduler requestScheduler;
    /**
     * Frame-rate monitoring state; setMonitoring queues a start or stop task only when this flag
     * actually changes.
     */
    public boolean isMonitoring;
    /**
     * Set in onDestroyView and cleared in onViewCreated; bindPresenters checks it so it does not
     * attach into a torn-down view.
     */
    public boolean isViewDestroyed;
    public View cachedView;
    /**
     * Ensures a preloaded root view is returned by the first onCreateView call only.
     */
    public boolean isFirstCreateView;
    public View nearbyLayout;
    /**
     * Starts as HOT; changed only through setSelectedTab.
     */
    public HomeTab selectedTab;
    public final Consumer<HomeTab> tabSelectConsumer;
    public View loggedInView;
    public final Supplier<HomeTab> currentTabSupplier;
    public View loggedOutView;
    public TabHolder tabHolder;
    public TextView titleView;
    /**
     * One-shot flag: appendTabParams adds the interface and launch-mode parameters once per
     * fragment instance.
     */
    public boolean tabParamAppended;
    public View guestPanel;
    /**
     * Deferred load work created by prepareLoading; runLoadTask runs it on the calling thread and
     * onDestroy cancels it.
     */
    public FutureTask<?> loadTask;
    public TabManager tabDataHolder;
    public KwaiSlidingPaneLayout slidingPane;
    public View avatarButton;
    public SwipeLayout swipeLayout;
    public ViewGroup contentContainer;
    /**
     * Values published to injected presenters under these provider keys: this host reports itself
     * as a Thanos home and not a Nasa home.
     */
    @Provider("HOME_IS_NASA_HOME")
    public boolean isNasaHome = false;
    @Provider("HOME_IS_THANOS_HOME")
    public boolean isThanosHome = true;
    /**
     * Observable flag for menu list changes that presenters can read and watch; starts as false.
     */
    @Provider("MENU_LIST_CHANGE_STATE")
    public final app.mvps.core.presenter.state.field.ObservableField<Boolean> menuListChangeState = new app.mvps.core.presenter.state.field.ObservableField<>(false);
    @Nullable
    public View loginEntry;
    @Nullable
    public View floatingEntry;

    /**
     * Sets defaults only; tabs and tabHolders stay empty until onViewCreated. The expected map
     * size of 4 matches the four tab kinds createTabInfos can build.
     */
    public SlideHomeTabHostFragment() {
        this.pageParams = null;
        this.tabs = new ArrayList();
        this.tabHolders = com.google.common.collect.Maps.newHashMapWithExpectedSize(4);
        this.tabStateAdapter = new DefaultTabStateAdapter(this.tabs, this.tabHolders);
        tabHostHelper = new TabHostHelper(this);
        presenters = new PresenterManager();
        pageLayoutId = R.layout.content_host_frame_layout_new;
        isSwipeEnabled = true;
        slideGuard = new SlideGuardController();
        requestScheduler = new RequestScheduler();
        cachedView = null;
        isFirstCreateView = true;
        selectedTab = HomeTab.HOT;
        tabSelectConsumer = new TabSelectConsumer(this);
        currentTabSupplier = new CurrentTabSupplier(this);
    }

    /**
     * Builds strip items and fragments in a fixed order: operation (only when tabs contains
     * OPERATION), then local, follow and hot. The operation tab is created first because createTab
     * picks its titles from whether operationTab is set. Each fragment's key_tab_index comes from
     * tabs.indexOf, which is -1 for a tab missing from the list. The LOCAL, FOLLOW and HOT holder
     * lookups at the end have no null check, so tabs must contain those three.
     */
    @Override
    public List<TabInfo> createTabInfos() {
        List<TabInfo> list = new ArrayList();
        if (this.tabs.contains(HomeTab.OPERATION)) {
            View inflate = ViewInflater.inflate(getActivity(), R.layout.activity_tab_host_operate_tab_item);
            KwaiImageView kwaiImageView = (KwaiImageView) inflate.findViewById(R.id.animation_tab_icon_operate);
            IconifyRadioButtonNew iconifyRadioButtonNew = (IconifyRadioButtonNew) inflate.findViewById(R.id.tab_title);
            styleTabText(iconifyRadioButtonNew);
            // The operation tab shows either its image or its text title, never both, depending on
            // whether image tabs are enabled.
            boolean d = ActivityTabUtil.isImageTabEnabled();
            kwaiImageView.setVisibility(d ? View.VISIBLE : View.GONE);
            iconifyRadioButtonNew.setVisibility(d ? View.GONE : View.VISIBLE);
            ActivityTabUtil.bindTabView(iconifyRadioButtonNew, 1);
            ActivityTabUtil.bindTabView(kwaiImageView, 1);
            operationTab = new PagerSlidingTabStrip.Tab(HomeTab.OPERATION.mTabId, inflate);
            operationTab.tabListener = new OperationTabClickListener(this, HomeTab.OPERATION.mTabId);
            operationTab.selectable = false;
            // The operation fragment receives the page URL, the class name of the fragment it
            // should host, and a flag telling it not to load at launch.
            Bundle createTabArguments = createTabArguments(tabs.indexOf(HomeTab.OPERATION));
            createTabArguments.putString("KEY_URL", ActivityTabUtil.getTabUrl());
            createTabArguments.putString("key_fragment_class",
                    PluginManager.get(HomePagePlugin.class).getOperateWevViewFragmentClass().getName());
            createTabArguments.putBoolean("key_disable_launch_load", true);
            list.add(new TabInfo(operationTab, OperationFragment.class, createTabArguments));
        } else {
            operationTab = null;
        }
        localTab = createTab(HomeTab.LOCAL);
        list.add(new TabInfo(localTab, PluginManager.get(HomeLocalPlugin.class).getLocalFragmentClass(),
                createTabArguments(tabs.indexOf(HomeTab.LOCAL))));
        followTab = createTab(HomeTab.FOLLOW);
        list.add(PluginManager.get(HomeFollowPlugin.class)
                .buildHomeFollowFragmentDelegate(followTab, createTabArguments(tabs.indexOf(HomeTab.FOLLOW))));
        hotTab = createTab(HomeTab.HOT);
        list.add(new TabInfo(hotTab, ThanosHotFragment.class, createTabArguments(tabs.indexOf(HomeTab.HOT))));
        // OPERATION has a holder entry only when it is in tabs, which is the case exactly when
        // operationTab was built above.
        if (operationTab != null) {
            tabHolders.get(HomeTab.OPERATION).tabItem = operationTab;
        }
        tabHolders.get(HomeTab.LOCAL).tabItem = localTab;
        tabHolders.get(HomeTab.FOLLOW).tabItem = followTab;
        tabHolders.get(HomeTab.HOT).tabItem = hotTab;
        return list;
    }

    /**
     * A URI that names a tab wins; any other intent is passed to ActivityTabUtil, but only while
     * the fragment has an activity.
     */
    @Override
    public void handleIntent(@NonNull Intent intent) {
        HomeTab parseUriTargetTab = HomeTab.parseUriTargetTab(intent.getData(), tabs);
        if (parseUriTargetTab != null) {
            // Math.max maps a target missing from tabs (-1) to position 0. When the target already
            // equals the current page, selectTab runs directly without offering the switch to a
            // listener.
            if (Math.max(tabs.indexOf(parseUriTargetTab), 0) != pagerListener.currentIndex) {
                TabSwitchCallback tabSwitchCallback = new TabSwitchCallback();
                // greenrobot delivers POSTING-mode subscribers inside post, so a subscriber can
                // attach a listener before the next line reads it. If one does, it takes over the
                // switch through TabSelectAction and selectTab is skipped.
                EventBus.getDefault().post(tabSwitchCallback);
                TabSwitchCallback.Listener listener = tabSwitchCallback.listener;
                if (listener != null) {
                    listener.onSwitch(new TabSelectAction(this, parseUriTargetTab));
                    return;
                }
            }
            selectTab(parseUriTargetTab, true);
            return;
        }
        if (getActivity() != null) {
            ActivityTabUtil.handleIntent(getActivity(), intent);
        }
    }

    /**
     * Keeps the side menu view and wraps LoadTask in a FutureTask that yields true. When
     * PreloadManager completes, PrepareCompleteAction runs on the trivial scheduler; errors go to
     * the shared error consumer.
     */
    public void prepareLoading(View view, int i, ViewGroup viewGroup) {
        this.contentView = view;
        this.loadTask = new FutureTask<>(new LoadTask(this), Boolean.valueOf(true));
        PreloadManager.getInstance().observeOn(ThreadPools.trivialScheduler).doOnComplete(new PrepareCompleteAction(this))
                .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER);
    }

    @Override
    public void addSlideListener(SlidingPaneLayout.PanelSlideListener eVar) {
    }

    /**
     * Shared look for every tab label. Long-text languages get 15sp text and a minimum width; all
     * others get 18sp. The labels use the normal typeface with fake bold on the paint, which makes
     * them look bold without a bold font.
     */
    public final void styleTabText(IconifyRadioButtonNew iconifyRadioButtonNew) {
        iconifyRadioButtonNew.setTextColor(R.color.tab_indicator_selected_text_color_new);
        if (LanguageUtil.isLongTextLanguage()) {
            iconifyRadioButtonNew.setMinimumWidth((int) ResourceHelper.getDimension(R.dimen.tab_let_text_wiidth));
            iconifyRadioButtonNew.setTextSize(ScreenUtils.spToPx(getContext(), 15.0f));
        } else {
            iconifyRadioButtonNew.setTextSize(ScreenUtils.spToPx(getContext(), 18.0f));
        }
        iconifyRadioButtonNew.setTypeface(Typeface.defaultFromStyle(0));
        iconifyRadioButtonNew.getTextPaint().setFakeBoldText(true);
        if (this.tabs.contains(HomeTab.OPERATION)) {
            ActivityTabUtil.applyOperationStyle(iconifyRadioButtonNew, true);
        }
    }

    /**
     * Ignores invalid events. For reason 2, when the chosen tab differs from the one currently
     * selected, it logs switch_realtime_tab with both tab ids. The current tab is read before
     * selectTab changes it. After selecting, it records the default tab, the current tab and the
     * init reason in HomeLogger.
     */
    public void onInitialTabChanged(TabSelectEvent tabSelectEvent) {
        if (tabSelectEvent.isValid()) {
            HomeTab homeTab = tabSelectEvent.tab;
            Logger.info("SlideHomeTabHostFragment", "homecore dtmInitialTab:" + homeTab.mTabId + ",reason:" + tabSelectEvent.getInterfaceName());
            HomeTab currentSelected = currentTabSupplier.get();
            if (tabSelectEvent.reason == 2 && currentSelected != homeTab) {
                String str = currentSelected.mTabId;
                ParamsBuilder builder = new ParamsBuilder();
                String str2 = currentSelected.mTabId;
                builder.params.put("current_tab", StringUtils.encodeValue(str2));
                String str3 = homeTab.mTabId;
                builder.params.put("real_tab", StringUtils.encodeValue(str3));
                builder.params.put("is_thanos", true);
                ClientLogger.logEvent("switch_realtime_tab", builder.build());
            }
            selectTab(homeTab, true);
            SingletonRegistry.get(HomeLogger.class).log("default init tab: " + homeTab.getRecoId());
            int recoId = homeTab.getRecoId();
            SingletonRegistry.get(HomeLogger.class).setDefaultTab(recoId);
            logCurrentTab(homeTab.getRecoId());
            SingletonRegistry.get(HomeLogger.class).setTabInitReason(homeTab.getRecoId(), tabSelectEvent.reason);
            // For any initial tab other than OPERATION, the activity's launch intent is also
            // passed to ActivityTabUtil.
            if (!StringUtils.isEqual((CharSequence) homeTab.mTabId, (CharSequence) HomeTab.OPERATION.mTabId) && getActivity() != null) {
                ActivityTabUtil.handleIntent(getActivity(), ((Activity) getActivity()).getIntent());
            }
        }
    }

    /**
     * Does nothing unless the tab holder is an ActivityTabHolder. The first time the holder's
     * selection matches homeTab, it appends interface and launchMode, adding a leading '&' when
     * needed. For example, "a=1" becomes "a=1&interface=X&launchMode=Y". In every other case an
     * empty builder just gets "a=1" and a non-empty one is left as it is.
     */
    public void appendTabParams(HomeTab homeTab, StringBuilder sb) {
        if (!(this.tabHolder instanceof ActivityTabHolder)) {
            return;
        }
        if (!this.tabParamAppended) {
            TabSelectEvent tabSelectEvent = this.tabHolder.selection;
            if (tabSelectEvent != null && tabSelectEvent.tab == homeTab) {
                this.tabParamAppended = true;
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '&') {
                    sb.append("&");
                }
                sb.append("interface=");
                sb.append(this.tabHolder.selection.getInterfaceName());
                sb.append("&");
                sb.append("launchMode=");
                sb.append(SingletonRegistry.get(LaunchTracker.class).getLaunchMode());
                return;
            }
        }
        if (sb.length() == 0) {
            sb.append("a=1");
        }
    }

    /**
     * Does nothing at all, not even the consumer update, before the pager exists. A tab missing
     * from tabs selects position 0. The order is: consumer, pager (smooth scroll when z is true),
     * shared current tab, listener index and dispatch, then warmup reporting. Only HOT switches
     * the status bar theme on here.
     */
    public void selectTab(HomeTab homeTab, boolean z) {
        StringBuilder sb = new StringBuilder("selectHomeType ");
        sb.append(homeTab);
        Logger.debug("SlideHomeTabHostFragment", sb.toString());
        if (this.viewPager == null) {
            return;
        }
        tabSelectConsumer.accept(homeTab);
        int max = Math.max(this.tabs.indexOf(homeTab), 0);
        this.viewPager.setCurrentItem(max, z);
        EventBusHelper.setCurrentTab(homeTab);
        TabPageListener listener = this.pagerListener;
        if (listener != null) {
            listener.setSelectedIndex(max);
            this.pagerListener.dispatchSelected(max);
        }
        reportTabSelected();
        if (homeTab == HomeTab.HOT) {
            setStatusBarTheme(true);
        }
    }

    /**
     * Catching Exception also covers a ClassCastException from an inflated view of another type;
     * the fallback button gets a 58dp minimum width instead. The tab id is used as the view tag
     * and the strip item id, and TabClickListener is bound to it.
     */
    public final PagerSlidingTabStrip.Tab createTab(HomeTab homeTab) {
        IconifyRadioButtonNew iconifyRadioButtonNew;
        String str = homeTab.mTabId;
        try {
            iconifyRadioButtonNew = (IconifyRadioButtonNew) ViewInflater.inflate(getActivity(), R.layout.local_base_tab_item_new);
        } catch (Exception e) {
            iconifyRadioButtonNew = new ThanosSpringIconifyRadioButtonNew(getActivity());
            iconifyRadioButtonNew.setMinimumWidth(ResourceHelper.dpToPx(58.0f));
        }
        // LOCAL gets a triangle marker and starts hidden (GONE); updateTabVisibility later decides
        // whether it is shown.
        if (StringUtils.isEqual((CharSequence) homeTab.mTabId, (CharSequence) HomeTab.LOCAL.mTabId)) {
            iconifyRadioButtonNew.setTriangleColor(ResourceHelper.getColor(R.color.local_recommend_tip_color_new));
            iconifyRadioButtonNew.setTriangleRadius(ResourceHelper.dpToPx(1.0f));
        }
        styleTabText(iconifyRadioButtonNew);
        iconifyRadioButtonNew.setText(homeTab.getTitleWithOutNet(this.operationTab != null));
        iconifyRadioButtonNew.setTag(str);
        PagerSlidingTabStrip.Tab dVar = new PagerSlidingTabStrip.Tab(str, iconifyRadioButtonNew);
        dVar.tabListener = new TabClickListener(this, str);
        dVar.selectable = false;
        if (HomeTab.LOCAL.mTabId.equals(str)) {
            iconifyRadioButtonNew.setVisibility(View.GONE);
        }
        return dVar;
    }

    @Override
    public void removeSlideListener(SlidingPaneLayout.PanelSlideListener eVar) {
    }

    public void setSelectedTab(HomeTab homeTab) {
        this.selectedTab = homeTab;
    }

    @Override
    public int getChildLeft(View view) {
        return 0;
    }

    public void switchTab(HomeTab homeTab) {
        selectTab(homeTab, true);
    }

    /**
     * Only an ActivityTabHolder is bound to the launch intent, which is null once the fragment has
     * no activity, and it reports its choice through TabSelectCallback.
     */
    public final void initTabHolder() {
        this.tabHolder = this.tabDataHolder.getInitialTabHolder();
        if (this.tabHolder instanceof ActivityTabHolder) {
            this.tabHolder.bindIntent(getActivity() != null ? getActivity().getIntent() : null, new TabSelectCallback(this));
        }
    }

    /**
     * loginEntry and floatingEntry may be absent from the layout and stay null; the other views
     * are used later without null checks.
     */
    @Override
    public void doBindView(View view) {
        this.titleView = (TextView) view.findViewById(R.id.title_text_view);
        this.avatarButton = view.findViewById(R.id.avatar_button);
        this.slidingPane = (KwaiSlidingPaneLayout) view.findViewById(R.id.sliding_pane_layout);
        this.loginEntry = view.findViewById(R.id.login_entry);
        this.floatingEntry = view.findViewById(R.id.home_floating_entry_container);
        this.nearbyLayout = view.findViewById(R.id.find_nearby_layout);
        this.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
        this.loggedInView = view.findViewById(R.id.logged_in_container);
        this.guestPanel = view.findViewById(R.id.guest_panel);
        this.loggedOutView = view.findViewById(R.id.logged_out_container);
        this.contentContainer = (ViewGroup) view.findViewById(R.id.content_container);
    }

    @Override
    public int getChildTop(View view) {
        return 0;
    }

    /**
     * Clamps a missing tab to position 0, the same rule selectTab and handleIntent use.
     */
    public int indexOfTab(HomeTab homeTab) {
        return Math.max(this.tabs.indexOf(homeTab), 0);
    }

    /**
     * Registers this host with the menu item manager before building the side menu presenter, and
     * resets pageLayoutId to the layout that bindLoginPresenter inflates.
     */
    public final PresenterManager createHomePresenter() {
        SingletonRegistry.get(HomeMenuItemManager.class).attach(this, false);
        pageLayoutId = R.layout.content_host_frame_layout_new;
        return new HomeSideMenu(false, false);
    }

    public void onLoginClick(View view) {
        PluginManager.get(LoginPlugin.class).buildLoginLauncher(getActivity(),
                "home", "home", 4, "", null, null, null, null).launch();
        CityMapper.report("home_login", 6);
    }

    /**
     * Creates the presenter before the context check, so it may exist even when inflation is
     * skipped. It returns early without a context, while the activity is finishing, or when the
     * presenter is already bound, so repeated calls (the login event, onViewCreated) start at most
     * one inflation per unbound presenter.
     */
    public final void bindLoginPresenter() {
        if (this.contentPresenter == null) {
            this.contentPresenter = createHomePresenter();
        }
        if (getContext() == null || this.getActivity().isFinishing()) {
            return;
        }
        if (this.contentPresenter.isBound()) {
            return;
        }
        // Inflate the side menu layout asynchronously into the content container
        new AsyncLayoutInflater(getContext()).inflate(pageLayoutId, contentContainer, new SideMenuInflateCallback(this));
    }

    public void closeSlidingPane(View view) {
        this.slidingPane.closePane();
    }

    /**
     * Guest state: the logo title opens login, the guest panel is shown and both account
     * containers and the login entry are hidden. Logged-in state: the title is hidden and its
     * background cleared, loggedOutView is shown as the code sets it, and the avatar and login
     * entry get click handlers.
     */
    public final void updateLoginViews() {
        if (!QCurrentUser.ME.isLogined()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setBackgroundResource(R.drawable.logo);
            guestPanel.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(new LoginClickListener(this));
            loggedInView.setVisibility(View.GONE);
            loggedOutView.setVisibility(View.GONE);
            if (loginEntry != null) {
                loginEntry.setVisibility(View.GONE);
                return;
            }
            return;
        }
        titleView.setVisibility(View.GONE);
        titleView.setBackgroundResource(0);
        guestPanel.setVisibility(View.GONE);
        loggedOutView.setVisibility(View.VISIBLE);
        if (loginEntry != null) {
            loginEntry.setVisibility(View.VISIBLE);
            loginEntry.setOnClickListener(new LoginEntryClickListener(this));
        }
        avatarButton.setOnClickListener(new AvatarClickListener(this));
    }

    @Override
    public int getCategory() {
        return 2;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tab_newhome_host_layout_new;
    }

    /**
     * Each call with "provider" builds a new SlideProvider; any other tag returns null.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("provider")) {
            return new SlideProvider();
        }
        return null;
    }

    /**
     * Always returns a one-entry map keyed by this class; the value is a new SlideProvider for
     * "provider" and null for any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("provider")) {
            hashMap.put(SlideHomeTabHostFragment.class, new SlideProvider());
        } else {
            hashMap.put(SlideHomeTabHostFragment.class, null);
        }
        return hashMap;
    }

    /**
     * While the side menu page is active this reports page 46; otherwise it uses the current
     * child's value when the child is a PageInfo, falling back to the base class.
     */
    @Override
    public int getPage() {
        if (isDisabledPage) {
            return 46;
        }
        Fragment currentFragment = getCurrentFragment();
        return currentFragment instanceof PageInfo ? ((PageInfo) currentFragment).getPage() : super.getPage();
    }

    /**
     * In the disabled state, a HomeSideMenu presenter gets params with type menu_v2, built once
     * and cached; without one the result is an empty string.
     */
    @Override
    public String getPageParams() {
        if (isDisabledPage) {
            if (contentPresenter instanceof HomeSideMenu) {
                if (pageParams == null) {
                    ParamsBuilder paramsBuilder = new ParamsBuilder();
                    paramsBuilder.params.put("type", StringUtils.encodeValue("menu_v2"));
                    pageParams = paramsBuilder.build();
                }
                return pageParams;
            }
            return "";
        }
        Fragment currentFragment = getCurrentFragment();
        return currentFragment instanceof PageInfo ? ((PageInfo) currentFragment).getPageParams() : super.getPageParams();
    }

    @Override
    public String getSubPages() {
        if (isDisabledPage) {
            return "";
        }
        Fragment currentFragment = getCurrentFragment();
        return currentFragment instanceof PageInfo ? ((PageInfo) currentFragment).getSubPages() : super.getSubPages();
    }

    @Override
    public String getUrl() {
        if (getCurrentFragment() instanceof ThanosHotFragment) {
            return ((ThanosHotFragment) getCurrentFragment()).getUrl();
        }
        if (isAdded() && this.tabAdapter != null) {
            StringBuilder sb = new StringBuilder("ks://home/");
            sb.append(getTabName(getCurrentPosition()));
            return sb.toString();
        }
        HomeTab currentTab = EventBusHelper.getCurrentTab();
        if (currentTab != null) {
            StringBuilder sb2 = new StringBuilder("ks://home/");
            sb2.append(currentTab.mTabId);
            return sb2.toString();
        }
        return "ks://home/live";
    }

    /**
     * Parallax is a third of 76% of the screen width; on a 1080px screen that is 820px, giving a
     * distance of 273px. Fade color 0 means the pane draws no dimming overlay. It also clears
     * isDisabledPage, so page reporting goes back to the child fragment.
     */
    public final void setupSlidingPane() {
        double screenWidth = ScreenUtils.getScreenWidth(AppConfig.application);
        int i = (int) (screenWidth * 0.76d);
        slidingPane.setSliderFadeColor(0);
        slidingPane.setParallaxDistance(i / 3);
        isDisabledPage = false;
        slidingPane.setPanelSlideListener(new PaneSlideListener(this));
        updateSlidingEnabled();
    }

    public void pauseSlideGuard() {
        this.slideGuard.pause();
    }

    public void resumeSlideGuard() {
        this.slideGuard.resume();
    }

    public HomeTab getSelectedTab() {
        return this.selectedTab;
    }

    /**
     * Runs the FutureTask on the caller's thread; it throws a NullPointerException if
     * prepareLoading has not run first.
     */
    public void runLoadTask() throws Exception {
        this.loadTask.run();
    }

    @Override
    public void setLoading(boolean z) {
        PageHelper.apply(this, z);
    }

    /**
     * Needs a stored side menu view, a live view and an unbound presenter. The view is added to
     * contentContainer before attachTo, so the presenter attaches to a container that already
     * holds it. It is then bound with the same launchParams and host as the fixed group.
     */
    public final void bindPresenters() {
        if (contentView != null) {
            if (isViewDestroyed) {
                return;
            }
            PresenterManager presenterManager = contentPresenter;
            if (presenterManager == null) {
                return;
            }
            if (presenterManager.isBound()) {
                return;
            }
            contentContainer.addView(contentView);
            contentPresenter.attachTo(contentContainer);
            PresenterManager bindPresenter = contentPresenter;
            LaunchParams launch = launchParams;
            bindPresenter.bind(new Object[]{launch, this});
        }
    }

    /**
     * Reports only while this fragment's activity is in front and the side menu page is not
     * active. The ordinal of the shared current tab picks the warmup key: 1 marks FOLLOW, 2 marks
     * FIND, 3 marks NEARBY, and any other ordinal marks nothing.
     */
    public void reportTabSelected() {
        if (ActivityContext.instance.getCurrentActivity() != getActivity()) {
            return;
        }
        if (isDisabledPage) {
            return;
        }
        int ordinal = EventBusHelper.getCurrentTab().ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                SingletonRegistry.get(ServiceWarmup.class).setWarmed("FIND", true);
                return;
            } else if (ordinal != 3) {
                return;
            } else {
                SingletonRegistry.get(ServiceWarmup.class).setWarmed("NEARBY", true);
                return;
            }
        }
        SingletonRegistry.get(ServiceWarmup.class).setWarmed("FOLLOW", true);
    }

    /**
     * Only logged-in users can slide the pane open.
     */
    public final void updateSlidingEnabled() {
        if (QCurrentUser.ME.isLogined()) {
            slidingPane.setSlidingEnabled(true);
        } else {
            slidingPane.setSlidingEnabled(false);
        }
    }

    /**
     * An open pane that closes consumes the back press. Guests, and every child path after that,
     * return false, so the caller still handles back even after a BackPressHandler child or a
     * slide-play child has been notified.
     */
    @Override
    public boolean onBackPressed() {
        if (slidingPane.isOpen() && slidingPane.closePane()) {
            return true;
        }
        if (!QCurrentUser.ME.isLogined()) {
            return false;
        }
        Fragment currentFragment = getCurrentFragment();
        if (!(currentFragment instanceof BackPressHandler)) {
            if (currentFragment instanceof ThanosSlidePlayFragment) {
                ((ThanosSlidePlayFragment) currentFragment).fragmentParams.pageEventSubject.onNext(new PageEventMessage(PageEvent.BACK_CLICK, true));
            }
            return false;
        }
        ((BackPressHandler) currentFragment).handleBackPress();
        return false;
    }

    /**
     * launchParams is created in onViewCreated, so this relies on the view having been created.
     * Only landscape pushes a value (false); portrait changes push nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (OrientationUtils.isLandscape()) {
            launchParams.orientationSubject.onNext(false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Preloads one layout resource before super.onCreate. The isRegistered check stops
        // greenrobot from throwing when the fragment is created again while already registered.
        PreLoader.getInstance().preload(getContext(), new int[]{2131494552});
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SingletonRegistry.get(HomeLogger.class).reportEvent("homePageInit");
        SingletonRegistry.get(HomeLogger.class).onPageStart();
        super.onCreate(bundle);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Wait for the view that is being preloaded in the background, if any
        PreloadState preloadState = PreloadStateHolder.instance;
        // pending is cleared after the first wait, so later calls do not block. The delay path
        // waits 10 ms longer when sdkLevel is 23, and the fallback path uses its own delay.
        if (preloadState.pending) {
            if (preloadState.useDelay) {
                if (preloadState.sdkLevel == 23) {
                    preloadState.blocker.block(preloadState.delayMs.longValue() + 10);
                } else {
                    preloadState.blocker.block(preloadState.delayMs.longValue());
                }
            } else if (preloadState.useFallback) {
                preloadState.blocker.block(preloadState.fallbackDelayMs.longValue());
            }
            preloadState.pending = false;
        }
        this.cachedView = PreloadStateHolder.instance.preloadedView;
        this.rootView = this.cachedView;
        View view = this.cachedView;
        // A preloaded view is handed back only on the first call; every later call, or a first
        // call with no preloaded view, inflates through the base class.
        if (view != null && this.isFirstCreateView) {
            this.isFirstCreateView = false;
            return view;
        }
        this.isFirstCreateView = false;
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /**
     * cancel(false) stops a load that has not started but lets a running one finish without an
     * interrupt.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        FutureTask<?> futureTask = this.loadTask;
        if (futureTask != null) {
            futureTask.cancel(false);
        }
    }

    /**
     * Disables the activity tab holder, destroys both presenter groups and clears the preloaded
     * view reference, so a recreated view inflates fresh. The flag set here makes any late
     * bindPresenters call return without doing anything.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TabHolder tabHolder = this.tabHolder;
        if (tabHolder instanceof ActivityTabHolder) {
            ((ActivityTabHolder) tabHolder).enabled = false;
        }
        this.presenters.destroy();
        if (this.contentPresenter != null) {
            this.contentPresenter.destroy();
            this.contentPresenter = null;
        }
        SingletonRegistry.get(HomeMenuItemManager.class).detach(this);
        this.isViewDestroyed = true;
        this.rootView = null;
        PreloadStateHolder.instance.preloadedView = null;
    }

    /**
     * Safe-lock changes refresh the login views and tab visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SafeLockEvent safeLockEvent) {
        updateLoginViews();
        updateTabVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowTabEvent followTabEvent) {
        selectTab(HomeTab.FOLLOW, true);
    }

    /**
     * Runs the full logged-in refresh: views, tabs, pane, pager swiping, side menu binding, and a
     * request scheduled at LOGIN timing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        updateLoginViews();
        updateTabVisibility();
        setupSlidingPane();
        updateViewPagerScrollable();
        updateSlidingEnabled();
        bindLoginPresenter();
        requestScheduler.schedule(0, RequestTiming.LOGIN);
    }

    /**
     * Applies the guest layout, then destroys the side menu presenter and removes its view, so a
     * later login rebuilds both from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        updateLoginViews();
        updateTabVisibility();
        setupSlidingPane();
        updateViewPagerScrollable();
        updateSlidingEnabled();
        if (this.contentPresenter != null) {
            this.contentPresenter.destroy();
            this.contentPresenter = null;
        }
        if (this.contentView != null) {
            this.contentContainer.removeView(this.contentView);
            this.contentView = null;
        }
        SingletonRegistry.get(HomeMenuItemManager.class).logout();
    }

    /**
     * Acts on the first placeholder event only: it schedules the home-created request and flushes
     * the scheduler at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaceholderEvent placeholderEvent) {
        if (this.hasCreatedHome) {
            return;
        }
        this.hasCreatedHome = true;
        this.requestScheduler.schedule(0, RequestTiming.ON_HOME_PAGE_CREATED);
        this.requestScheduler.flush();
    }

    /**
     * Passes the current position to the page change listener again whenever this host page
     * becomes selected.
     */
    @Override
    public void onPageSelect() {
        super.onPageSelect();
        this.pageChangeListener.onPageSelected(getCurrentPosition());
    }

    /**
     * Cancels the shared frame-rate monitor only when the memory level check for 15 passes, then
     * stops this host's monitoring.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (DeviceUtils.isMemoryLevel(15)) {
            ManualFrameRateMonitor monitor = FrameRateMonitorHolder.getInstance().monitor;
            if (monitor != null) {
                monitor.cancel();
            }
        }
        setMonitoring(false);
    }

    /**
     * Unlocks the pane locked by setPanelLocked and rebinds an already-bound side menu presenter
     * with the current launchParams. Monitoring starts only when the hot tab is the current page.
     */
    @Override
    public void onResume() {
        KwaiSlidingPaneLayout kwaiSlidingPaneLayout = this.slidingPane;
        if (kwaiSlidingPaneLayout != null) {
            kwaiSlidingPaneLayout.unlock();
        }
        reportTabSelected();
        super.onResume();
        if (this.contentPresenter != null && this.contentPresenter.isBound()) {
            PresenterManager bindPresenter = this.contentPresenter;
            LaunchParams launch = launchParams;
            bindPresenter.bind(new Object[]{launch, this});
        }
        if (getCurrentPosition() == indexOfTab(HomeTab.HOT)) {
            setMonitoring(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Rebuilds tabs and holder entries from the tab manager before super.onViewCreated, so
        // createTabInfos finds a holder for each tab. Each holder stores its list index.
        this.isViewDestroyed = false;
        this.tabDataHolder = TabManagerProvider.getTabManager(getActivity());
        this.tabs.clear();
        this.tabs.addAll(this.tabDataHolder.observeRedDot());
        for (int i = 0; i < this.tabs.size(); i++) {
            TabHolderInfo tabHolderInfo = new TabHolderInfo(this.tabs.get(i), i);
            this.tabHolders.put(this.tabs.get(i), tabHolderInfo);
        }
        TabHolder initialTabHolder = this.tabDataHolder.getInitialTabHolder();
        // An ActivityTabHolder's intent-based choice goes to tabSelectConsumer before
        // initialPosition is read through currentTabSupplier.
        if (initialTabHolder instanceof ActivityTabHolder) {
            this.tabSelectConsumer.accept(initialTabHolder.resolveInitialTab(getActivity() != null ? getActivity().getIntent() : null).tab);
        }
        this.initialPosition = this.tabStateAdapter.indexOf(this.currentTabSupplier.get());
        PreloadStateHolder.instance.preloadedView = null;
        // A hidden local tab cannot stay current; HOT replaces it before the base class sets up
        // the pager.
        if (AppPrefs.isLocalTabHidden() && EventBusHelper.getCurrentTab() == HomeTab.LOCAL) {
            EventBusHelper.setCurrentTab(HomeTab.HOT);
        }
        super.onViewCreated(view, bundle);
        this.tabStrip.setTabPadding(ResourceHelper.dpToPx(12.0f));
        doBindView(view);
        // launchParams is built after the views are bound and is the first argument every
        // presenter bind receives; its tabMap is the live tabHolders map.
        this.launchParams = new LaunchParams();
        this.launchParams.host = this;
        this.launchParams.fromPush = CommonUtils.getBooleanExtraSafe(getActivity().getIntent(), "kwai_from_push", false);
        this.launchParams.tabMap = this.tabHolders;
        FloatingEntryHelper.bind(this.floatingEntry);
        if (FloatingEntryHelper.isEnabled() && AppUtils.isMarshmallowOrLater()) {
            ScreenUtils.adjustLayout(this.nearbyLayout);
        }
        updateLoginViews();
        // A limit of 3 on each side keeps all of the at most four pages that createTabInfos builds
        // alive.
        this.viewPager.setOffscreenPageLimit(3);
        this.pagerListener = new TabPageListener(this);
        this.tabSelectListener = this.pagerListener;
        // Gravity 17 is Gravity.CENTER.
        this.tabStrip.setTabGravity(17);
        updateViewPagerScrollable();
        ((HomeViewPager) this.viewPager).setPreFirstOnLayoutListener(new PreFirstLayoutListener(this));
        this.presenters.addPresenter(new HomeTabPresenter());
        this.presenters.addPresenter(new HomeFeedPresenter());
        this.presenters.addPresenter(new SlideCountPresenter());
        this.presenters.addPresenter(new SlideSwipePresenter());
        this.presenters.addPresenter(new SlideTouchPresenter());
        this.presenters.addPresenter(new BubbleTabPresenter(this, R.id.home_guide_bubble_container, 2));
        this.presenters.addPresenter(new SlideBackgroundPresenter());

        // The dark mode presenters exclude each other: the disable-and-popup group is checked
        // first and wins.
        if (PerfFlags.isEnabled()) {
            this.presenters.addPresenter(new FeaturePresenter());
        }
        SettingPlugin settingPlugin = PluginManager.get(SettingPlugin.class);
        if (settingPlugin.isHitDarkModeDefaultDisableAndPopupGroup()) {
            this.presenters.addPresenter(new DarkModeDisablePresenter());
        } else if (settingPlugin.isHitDarkModeDefaultEnableGroup()) {
            this.presenters.addPresenter(new DarkModeEnablePresenter());
        }
        if (this.tabs.contains(HomeTab.LOCAL)) {
            PluginManager.get(HomeLocalPlugin.class).addHostTabPresenter(this.presenters, this, this.tabHostHelper);
        }
        this.presenters.addPresenter(new CommentPanelPresenter());
        this.presenters.addPresenter(new ReminderBubblePresenter());
        if (this.tabs.contains(HomeTab.OPERATION)) {
            this.presenters.addPresenter(new ActivityTabPresenter(this.tabHostHelper));
            this.presenters.addPresenter(new OperationTabPresenter(this.viewPager, this.tabAdapter));
            this.presenters.addPresenter(new OperationPresenter());
        }
        PluginManager.get(HomeFollowPlugin.class).addFollowTabNotifyPresenter(this.presenters, this, this.tabHostHelper);
        PluginManager.get(HomeFollowPlugin.class).addFollowSelectorAsyncLoadPresenter(this.presenters);
        PresenterManager presenterManager = this.presenters;
        // create runs before updateTabVisibility and bind, so presenters exist before tab
        // visibility changes and before they get launchParams.
        presenterManager.create(view);
        updateTabVisibility();
        PresenterManager presenterManager2 = this.presenters;
        LaunchParams launch = this.launchParams;
        presenterManager2.bind(new Object[]{launch, this});
        setupSlidingPane();
        // Guests get no side menu here; the login event handler binds it later.
        if (QCurrentUser.ME.isLogined()) {
            bindLoginPresenter();
        }
        if (this.tabs.contains(HomeTab.OPERATION)) {
            ActivityTabUtil.applyOperationStyle(this.tabStrip, true);
        }
        initTabHolder();
    }

    /**
     * Three states. With the experiment tag, the whole strip is hidden and only the hot tab is
     * visible. Logged-in users see every tab except a local tab hidden by preference. Guests see
     * hot, plus local and the strip only when enableNearbyGuest is set and local is not hidden. A
     * current tab that becomes hidden is moved to HOT. followTab, hotTab and localTab are
     * dereferenced, so createTabInfos must already have run.
     */
    public final void updateTabVisibility() {
        if (ExpTagHelper.isExpTagEnabled()) {
            this.tabStrip.setVisibility(View.GONE);
            PagerSlidingTabStrip.Tab dVar2 = this.operationTab;
            if (dVar2 != null) {
                dVar2.view.setVisibility(View.GONE);
            }
            this.followTab.view.setVisibility(View.GONE);
            this.hotTab.view.setVisibility(View.VISIBLE);
            this.localTab.view.setVisibility(View.GONE);
            return;
        }
        if (QCurrentUser.ME.isLogined()) {
            this.tabStrip.setVisibility(View.VISIBLE);
            PagerSlidingTabStrip.Tab dVar3 = this.operationTab;
            if (dVar3 != null) {
                dVar3.view.setVisibility(View.VISIBLE);
                // Refreshes the operation badge against the current pager index whenever the
                // operation tab is shown.
                setOperationBadgeSelected(this.pagerListener.currentIndex);
            }
            this.followTab.view.setVisibility(View.VISIBLE);
            this.hotTab.view.setVisibility(View.VISIBLE);
            if (AppPrefs.isLocalTabHidden()) {
                this.localTab.view.setVisibility(View.GONE);
                if (EventBusHelper.getCurrentTab() == HomeTab.LOCAL) {
                    EventBusHelper.setCurrentTab(HomeTab.HOT);
                    return;
                }
                return;
            }
            this.localTab.view.setVisibility(View.VISIBLE);
            return;
        }
        if (this.operationTab != null) {
            this.operationTab.view.setVisibility(View.GONE);
        }
        this.followTab.view.setVisibility(View.GONE);
        if (EventBusHelper.getCurrentTab() == HomeTab.FOLLOW) {
            EventBusHelper.setCurrentTab(HomeTab.HOT);
        }
        this.hotTab.view.setVisibility(View.VISIBLE);
        if (AppPrefs.prefs.getBoolean("enableNearbyGuest", false) && !AppPrefs.isLocalTabHidden()) {
            this.tabStrip.setVisibility(View.VISIBLE);
            this.localTab.view.setVisibility(View.VISIBLE);
            return;
        }
        this.tabStrip.setVisibility(View.GONE);
        this.localTab.view.setVisibility(View.GONE);
        if (EventBusHelper.getCurrentTab() == HomeTab.LOCAL) {
            EventBusHelper.setCurrentTab(HomeTab.HOT);
        }
    }

    /**
     * Returns true only when the pane is open: locking keeps it open, and unlocking closes it
     * instead. A closed pane is left untouched.
     */
    @Override
    public boolean setPanelLocked(boolean z) {
        if (this.slidingPane.isOpen()) {
            if (z) {
                this.slidingPane.lock();
            } else {
                this.slidingPane.closePane();
            }
            return true;
        }
        return false;
    }

    /**
     * Only a SlideHomeViewPager is changed; guests cannot swipe between pages.
     */
    public final void updateViewPagerScrollable() {
        if (this.viewPager instanceof SlideHomeViewPager) {
            if (!QCurrentUser.ME.isLogined()) {
                ((SlideHomeViewPager) this.viewPager).setSlidable(false, 2);
                return;
            }
            ((SlideHomeViewPager) this.viewPager).setSlidable(true, 2);
        }
    }

    /**
     * Layout id 0 is passed for every tab, and the index can be -1 for a tab missing from tabs.
     */
    public final Bundle createTabArguments(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_index", i);
        bundle.putInt("key_layout_resource_id", 0);
        return bundle;
    }

    /**
     * Maps a pager position to a tab through the adapter's tab id; an id that matches no tab gives
     * HOT.
     */
    public HomeTab tabAt(int i) {
        HomeTab fromTabId = HomeTab.fromTabId(((PagerSlidingTabStrip.Tab.TabIdProvider) this.viewPager.getAdapter()).getTabId(i));
        return fromTabId != null ? fromTabId : HomeTab.HOT;
    }

    @Override
    public BaseFragment getPageHelper() {
        return PageHelper.resolveFragment(this);
    }

    /**
     * The operation badge animation plays and stays visible while another page is selected, and is
     * cancelled and hidden while the operation tab is selected. A missing strip child or badge
     * view ends the call.
     */
    public void setOperationBadgeSelected(int i) {
        LottieAnimationViewCopy lottieAnimationViewCopy;
        int indexOf = this.tabStateAdapter.indexOf(HomeTab.OPERATION);
        View childAt = this.tabStrip.getTabsContainer().getChildAt(indexOf);
        if (childAt == null || (lottieAnimationViewCopy = (LottieAnimationViewCopy) childAt.findViewById(R.id.circle_lottie_view)) == null) {
            return;
        }
        if (i != indexOf) {
            if (!lottieAnimationViewCopy.isAnimating()) {
                lottieAnimationViewCopy.playAnimation();
            }
            lottieAnimationViewCopy.setVisibility(View.VISIBLE);
            return;
        }
        lottieAnimationViewCopy.cancelAnimation();
        lottieAnimationViewCopy.setVisibility(View.GONE);
    }

    /**
     * Only a real change queues work, so repeated true or false calls do not start or stop the
     * monitor twice; both tasks run on the shared executor.
     */
    public void setMonitoring(boolean z) {
        if (z && !this.isMonitoring) {
            this.isMonitoring = true;
            ExecutorProvider.execute(new FrameMonitorStartRunnable(this));
        } else if (!z && this.isMonitoring) {
            this.isMonitoring = false;
            ExecutorProvider.execute(new UnmonitorTask(this));
        }
    }

    public void logCurrentTab(@RecoTabId int i) {
        SingletonRegistry.get(HomeLogger.class).log("current tab: " + i);
        SingletonRegistry.get(HomeLogger.class).setCurrentTab(i);
    }

    /**
     * Uses a fixed key for the status bar change; nothing happens without an activity or its
     * window.
     */
    public void setStatusBarTheme(boolean z) {
        if (getActivity() != null) {
            if (((Activity) getActivity()).getWindow() == null) {
                return;
            }
            if (z) {
                StatusBarManager.of(getActivity()).enable("slideHomeTabHost");
                return;
            }
            StatusBarManager.of(getActivity()).disable("slideHomeTabHost");
        }
    }

    /**
     * Only a RecyclerFragment child reports a list position; any other child gives 0.
     */
    @Override
    public int getPageIndex() {
        if (getCurrentFragment() instanceof RecyclerFragment) {
            return RecyclerPosition.getPosition((RecyclerFragment) getCurrentFragment());
        }
        return 0;
    }

}
