/*
 * Runs the bottom-tab home screen: a view pager whose pages are per-tab fragments, with a tab
 * layout kept in step with it. onViewCreated reads the tab list from TabConfigProvider and builds
 * one NasaTabInfo per tab, stored both in a position-ordered list and in a tab-keyed map. It then
 * sets the touch mode, creates the tabs and adapter, and resolves the initial tab. Last, it
 * creates and binds the presenters and registers for EventBus events and configuration changes;
 * onDestroyView undoes each of those registrations. Selection runs through setCurrentTab, which
 * moves the adapter's selectedPosition, flips the pages' select state and posts a TabSwitchEvent.
 * Page, URL, page-id and back-key queries are forwarded to the current page's fragment when it
 * implements the matching interface.
 */
package app.featured;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.NasaViewPager;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.NasaShootView;
import com.google.android.material.tabs.NasaTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.homepage.FragmentNames;
import com.yxcorp.gifshow.homepage.helper.ActivityTabUtil;
import com.yxcorp.gifshow.nasa.NasaTabLogger;
import com.yxcorp.gifshow.nasa.presenter.NasaEnvInitPresenter;
import com.yxcorp.gifshow.plugin.HomeLocalPlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;

import app.R;
import app.TabConfigProvider;
import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import j.a.a.bridge.Bridgeable;
import j.a.a.bridge.CallbackManager;
import j.a.a.bridge.DefaultCallbackManager;
import app.listeners.ConfigChangeListener;
import app.feed.exposure.BackPressHandler;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.feed.exposure.HomeTabPage;
import app.feed.exposure.HomeTabPageDefaults;
import app.feed.exposure.HomeUiModeManager;
import app.feed.exposure.initialtab.InitialTabHolder;
import app.feed.exposure.initialtab.InitialTabResult;
import com.yxcorp.gifshow.LaunchTracker;
import app.feed.exposure.style.TabBarStyle;
import app.feed.exposure.ui.presenter.HomePresenter;
import app.home.permission.ViewInflater;
import app.featured.reco.RecoController;
import app.featured.tab.HomeFragmentPresenter;
import app.live.tab.TabLayoutPresenter;
import app.featured.tab.TabPagePresenter;
import app.featured.tab.ViewPagerPresenter;
import app.home.TabSwitchEvent;
import app.page.tab.BaseFragment;
import app.page.tab.CurrentFragmentProvider;
import app.pagelog.PageInfo;
import app.log.ServiceWarmup;
import app.post.ActivityStateUtils;
import app.post.LayoutUtils;
import app.post.PageIdProvider;
import app.prefs.defaults.DefaultPrefs;
import app.preload.ViewPreloader;
import app.splash.event.SplashDismissEvent;
import app.home.event.SplashFeedActionEvent;
import app.prefs.AppPrefs;
import lib.base.app.reduce.helper.CityMapper;
import app.core.utility.Logger;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import io.reactivex.subjects.BehaviorSubject;
import androidx.viewpager.widget.PagerAdapter;
import io.reactivex.subjects.PublishSubject;

public class NasaHomeFragment extends BaseFragment implements CurrentFragmentProvider, HomeTabPage, FeaturedTabListener, InjectorProvider, app.pager.FeaturedHost {

    /**
     * Always equals tabs.size(). It is the adapter's page count and the pager's offscreen limit,
     * so every page is kept alive once it has been made.
     */
    @Provider("NASA_TAB_COUNT")
    public int tabCount;
    @Provider("NASA_TABS")
    public ImmutableList<HomeTab> tabs;
    /**
     * Entry i has position i, so tabInfos.get(p) and tabToInfo.get(tab).position describe the same
     * page.
     */
    @Provider("NASA_TABINFOS")
    public ImmutableList<NasaTabInfo> tabInfos;
    /**
     * ImmutableMap.Builder.build rejects duplicate keys, so the configured tab list must not
     * repeat a tab.
     */
    @Provider("NASA_TAB_TO_TABINFO")
    public ImmutableMap<HomeTab, NasaTabInfo> tabToInfo;
    /**
     * Created in onViewCreated before initPresenters binds it. onMultiWindowModeChanged pushes
     * into its multiWindowModeChanges stream.
     */
    public NasaSessionState sessionState;
    public NasaViewPager viewPager;

    public NasaTabLayout tabLayout;
    public View shadowView;
    public View shootContainer;
    public RecoController recoController;
    public NasaPagerAdapter pagerAdapter;
    public final PresenterManager presenterManager;
    public int lastPage;
    /**
     * Handed to sessionState only through hide(), so holders of that view can subscribe to it but
     * not emit into it.
     */
    public final PublishSubject<Boolean> visibilityChanges;

    /**
     * Kept as a single instance so that onDestroyView unregisters the same listener object that
     * onViewCreated registered.
     */
    public final ConfigChangeListener configChangeListener;
    public TabConfigProvider tabConfigProvider;

    /**
     * A BehaviorSubject, so a subscriber that arrives after the initial tab was chosen still
     * receives the latest selected tab.
     */
    public BehaviorSubject<HomeTab> tabSelectSubject;
    /**
     * Returned by getCallbackManager whatever Bridgeable class is asked for.
     */
    public final DefaultCallbackManager<FeaturedTabListener.Callback> tabChanges = new DefaultCallbackManager<>();
    public Fragment[] fragments;
    /**
     * Shared by NasaEnvInitPresenter, the optional local-tab presenter and the presenter bind in
     * initPresenters.
     */
    public final PageCallback pageCallback;
    static {
        // Runs once, when the class is loaded, registering the class under the name "nasa".
        FragmentNames.register(NasaHomeFragment.class, "nasa");
    }
    /**
     * The final fields are built here so they exist before onViewCreated hands them to the session
     * state and presenters.
     */
    public NasaHomeFragment() {
        this.presenterManager = new PresenterManager();
        this.visibilityChanges = PublishSubject.create();
        this.pageCallback = new PageCallback(this);

        this.configChangeListener = this::onConfigChanged;
        this.tabSelectSubject = BehaviorSubject.create();
    }

    /**
     * Login result callback. The request code, result code and intent are ignored, and the tab is
     * selected only if the user is now logged in. A cancelled login therefore leaves the selection
     * unchanged.
     */
    public static void refreshTabIfLoggedIn(TabLayout.Tab tab, int i, int i2, Intent intent) {
        if (QCurrentUser.me().isLogined()) {
            tab.select();
        }
    }

    /**
     * Returns 0 while there is no pager, so callers such as getCurrentFragment and handleIntent
     * fall back to the first page.
     */
    public final int getCurrentItemIndex() {
        NasaViewPager pager = this.viewPager;
        if (pager != null) {
            return pager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Does nothing unless the fragment is attached and the adapter exists. For each login-only
     * tab, the fragment cached at its position moves from adapter.fragments into removedFragments,
     * keyed by the fragment with its position as the value.
     */
    public final void clearLoginRequiredFragments() {
        NasaPagerAdapter adapter;
        NasaPagerAdapter adapter2;
        if (isAdded() && (adapter = this.pagerAdapter) != null) {
            Iterator<NasaTabInfo> it = this.tabInfos.iterator();
            while (it.hasNext()) {
                NasaTabInfo tabInfo = it.next();
                if (tabInfo.tab.nasaExt().requireLogin() && (adapter2 = this.pagerAdapter) != null) {
                    // Move the cached page of a login-only tab out so the adapter rebuilds it.
                    int i = tabInfo.position;
                    Fragment fragment = adapter2.fragments.get(i);
                    if (fragment != null) {
                        adapter2.removedFragments.put(fragment, i);
                        adapter2.fragments.remove(i);
                    }
                }
            }
            ((PagerAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Checks are made in order and the first match wins. FEATURED as a special tab blocks all
     * touch. Next, FEATURED in the tab list blocks touch when sliding is disabled and featured
     * mode is 1, or when FeaturedTouchConfig disables touch. Otherwise only the first two pages
     * scroll by touch. onViewCreated applies the same chain inline, so any change to it must be
     * made in both places.
     */
    public final void updateTouchMode() {
        if (this.tabConfigProvider.getSpecialTabs().contains(HomeTab.FEATURED)) {
            this.viewPager.setCustomizedTouch(NasaViewPager.TouchMode.DISABLE_ALL_TOUCH);
            return;
        }
        if (!NasaConfig.featuredSlideEnabled.get()
                && this.tabConfigProvider.getTabs().contains(HomeTab.FEATURED)
                && NasaConfig.getFeaturedMode() == 1) {
            this.viewPager.setCustomizedTouch(NasaViewPager.TouchMode.DISABLE_ALL_TOUCH);
            return;
        } else if (this.tabConfigProvider.getTabs().contains(HomeTab.FEATURED) && app.feed.exposure.config.FeaturedTouchConfig.isTouchDisabled()) {
            this.viewPager.setCustomizedTouch(NasaViewPager.TouchMode.DISABLE_ALL_TOUCH);
            return;
        } else {
            this.viewPager.setCustomizedTouch(NasaViewPager.TouchMode.ONLY_FIRST_TWO_TOUCH_SCROLL);
            return;
        }
    }

    /**
     * The cls argument is ignored; every bridge caller gets the same tab-change callback list.
     */
    @Override
    public CallbackManager getCallbackManager(Class<? extends Bridgeable> cls) {
        return this.tabChanges;
    }

    /** The nasa home has no header over its pages. */
    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public app.pager.TabStrip getTabStrip() {
        // Builds a new strip on each call from the current tab layout and tab list.
        return new app.pager.TabStrip(tabLayout, tabs);
    }

    /**
     * Created lazily over the current pager. onDestroyView clears it, so a recreated view gets a
     * dispatcher bound to its new pager.
     */
    @Override
    public app.pager.ScrollDispatcher getScrollDispatcher() {
        if (scrollDispatcher == null) {
            scrollDispatcher = new app.pager.ScrollDispatcher(viewPager);
        }
        return scrollDispatcher;
    }

    public app.pager.ScrollDispatcher scrollDispatcher;

    /**
     * Asks the tab pages in tab order and stops at the first that claims the intent. Login-only
     * tabs are skipped while the user is logged out. Example: with tabs [HOME, FOLLOW], FOLLOW
     * login-only and the user logged out, only HOME is asked. When no page claims it, the intent
     * goes to ActivityTabUtil instead.
     */
    @Override
    public void handleIntent(@NonNull Intent intent) {
        HomeTab homeTab = null;
        if (this.tabs != null && this.tabInfos != null) {
            for(int i=0;i<this.tabs.size();i++){
                if (!this.tabs.get(i).nasaExt().requireLogin() || QCurrentUser.ME.isLogined()) {
                    if (this.tabInfos.get(i).page.handleIntent(intent)) {
                        homeTab = this.tabs.get(i);
                        break;
                    }
                }
            }
        }
        if (homeTab != null) {
            Object o=tabToInfo.get(homeTab);
            // getClass() raises NullPointerException before the cast if the map has no entry for
            // the tab.
            o.getClass();
            int i = ((NasaTabInfo) o).position;
            if (getCurrentItemIndex() != i) {
                this.viewPager.setCurrentItem(i);
            }
            // After the move above, the current index is the claiming tab's position, so that
            // tab's page gets onNewIntent.
            this.tabInfos.get(getCurrentItemIndex()).page.onNewIntent(intent);
        } else if (getActivity() != null) {
            ActivityTabUtil.handleIntent(getActivity(), intent);
        }
    }

    /**
     * Returns without touching any view while ActivityStateUtils reports the activity as invalid.
     */
    public void onConfigChanged(Configuration configuration) {
        if (ActivityStateUtils.isInvalid(getActivity())) {
            return;
        }
        // Landscape hides the shadow and locks paging.
        // Portrait shows the shadow again and recomputes the touch mode rather than restoring a
        // fixed one.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.shadowView.setVisibility(View.GONE);
            this.viewPager.setCustomizedTouch(NasaViewPager.TouchMode.DISABLE_ALL_TOUCH);
            return;
        }
        this.shadowView.setVisibility(View.VISIBLE);
        updateTouchMode();
    }

    /**
     * Reads the result from the holder's tabState, not from the tabResult argument. If the
     * resolved tab is in the list, the pager moves to it and a switch is logged; otherwise the
     * first tab is reported with source type 10 and page 0 is used. Example: tabs [FEATURED,
     * FOLLOW, ME], the pager on 0 and ME resolved: index 2, setCurrentItem(2), logTabSwitch(ME id,
     * FEATURED id), then the subject gets ME and setCurrentTab(2) runs.
     */
    public void onInitialTabReady(InitialTabHolder tabHolder, InitialTabResult tabResult) {
        InitialTabResult tabResult2 = ((NasaInitialTabHolder) tabHolder).tabState.result;
        HomeTab tab = tabResult2.tab;
        StringBuilder builder = new StringBuilder("精选解析到的tab : ");
        builder.append(tab.mTabId);
        builder.append(" 来源： ");
        builder.append(tabResult2.getSourceName());
        Logger.debug("realtime_tab", builder.toString());
        // The contains check guards the map lookup, because an unlisted tab has no entry and
        // yields -1 here.
        int index = tabs.contains(tab) ? tabToInfo.get(tab).position : -1;
        int i = 0;
        if (index >= 0) {
            if (tab == HomeTab.FEATURED) {
                app.slideplay.config.DegradeConfig.setNeedDegrade(true);
            }
            int currentItem = this.viewPager.getCurrentItem();
            this.viewPager.setCurrentItem(index);
            if (tabResult2.shouldReport()) {
                SingletonRegistry.get(LaunchTracker.class).reportInitialTab(tab.getRecoId(), tabResult2.sourceType);
            }
            i = index;
            if (currentItem != index) {
                // Logged only when the pager really moved, with the new tab's id first and the
                // previous tab's id second.
                CityMapper.logTabSwitch(tab.mTabId, tabs.get(currentItem).mTabId);
            }
        } else {
            if (tabResult2.shouldReport()) {
                SingletonRegistry.get(LaunchTracker.class).reportInitialTab(tabs.get(0).getRecoId(), 10);
            }
            i = 0;
        }
        this.tabSelectSubject.onNext(this.tabInfos.get(i).tab);
        setCurrentTab(i);
    }

    /**
     * Does nothing before the view exists, for a tab that is not in the list, or when the tab is
     * already the current page.
     */
    @Override
    public void selectPage(HomeTab homeTab) {
        if (this.viewPager == null) {
            return;
        }
        int indexOf = this.tabs.indexOf(homeTab);
        if (indexOf >= 0) {
            if (indexOf == getCurrentItemIndex()) {
                return;
            }
            this.viewPager.setCurrentItem(indexOf);
        }
    }

    /**
     * The HOME tab's page is put into loading state; each of the other listed tabs warms up one
     * named service. Tabs not listed here do nothing. Without an adapter, the final throw null
     * raises NullPointerException, so this must run only after onViewCreated.
     */
    public void onTabShown(NasaTabInfo tabInfo) {
        NasaPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            Fragment fragment = adapter.getFragment(tabInfo.position);
            HomeTab tab = tabInfo.tab;
            if (tab == HomeTab.HOME) {
                if (fragment instanceof HomeTabPage) {
                    ((HomeTabPage) fragment).setLoading(true);
                }
            } else if (tab == HomeTab.FEATURED) {
                SingletonRegistry.get(ServiceWarmup.class).preload("FEATURED_PAGE", false, true);
            } else if (tab == HomeTab.REMINDER) {
                SingletonRegistry.get(ServiceWarmup.class).preload("NOTIFICATIONS", false, true);
            } else if (tab == HomeTab.ME) {
                SingletonRegistry.get(ServiceWarmup.class).preload("MY_PROFILE", false, true);
            } else if (tab == HomeTab.CORONA) {
                SingletonRegistry.get(ServiceWarmup.class).preload("CORONA_PAGE", false, true);
            } else if (tab == HomeTab.FOLLOW) {
                SingletonRegistry.get(ServiceWarmup.class).preload("FOLLOW", false, true);
            } else if (tab == HomeTab.HOT) {
                SingletonRegistry.get(ServiceWarmup.class).preload("FIND", false, true);
            } else if (tab == HomeTab.LOCAL) {
                SingletonRegistry.get(ServiceWarmup.class).preload("NEARBY", false, true);
            }
            return;
        }
        throw null;
    }

    /**
     * Installed as the tab layout's select interceptor. It returns true to block the selection
     * when the user is logged out and the tab needs login. It then launches login with the tab's
     * entry point and message and the current page's URL.
     */
    public boolean interceptLoginTab(TabLayout.Tab tab) {
        NasaTabInfo tabInfo = this.tabInfos.get(tab.getPosition());
        if (!QCurrentUser.me().isLogined() && tabInfo.tab.nasaExt().requireLogin()) {
            NasaExt.TabLoginData loginData = tabInfo.tab.nasaExt().getTabLoginData();
            // After a successful login the intercepted tab gets selected.
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(getActivity(), getUrl(), loginData.loginEntry, loginData.loginMessage, "", null, null, null,
                    (requestCode, resultCode, data) -> refreshTabIfLoggedIn(tab, requestCode, resultCode, data)).launch();
            return true;
        }
        return false;
    }

    /**
     * Every presenter is added first, then create(view) runs once for all of them, then bind
     * supplies this fragment, the session state and the page callback. The local-tab presenter is
     * added only when LOCAL is configured, using its tab index. sessionState must already exist,
     * which is why onViewCreated creates it first.
     */
    public final void initPresenters(View view) {
        this.presenterManager.add(new HomePresenter());
        this.presenterManager.add(new NasaEnvInitPresenter(this.pageCallback));
        this.presenterManager.add(new HomeFragmentPresenter(this));
        this.presenterManager.add(new TabPagePresenter(this, this));
        this.presenterManager.add(HomeUiModeManager.get().newNasaHomePostBubblePresenter(this, R.id.nice_bar));
        this.presenterManager.add(new TabLayoutPresenter());
        this.presenterManager.add(new ViewPagerPresenter(this.viewPager));
        int indexOf = this.tabConfigProvider.getTabs().indexOf(HomeTab.LOCAL);
        if (indexOf >= 0) {
            PluginManager.get(HomeLocalPlugin.class).addNasaTabPresenter(this.presenterManager, this.viewPager, indexOf, this.pageCallback);
        }
        PresenterManager manager = this.presenterManager;
        manager.create(view);
        PresenterManager manager2 = this.presenterManager;
        NasaSessionState state = this.sessionState;
        PageCallback callback = this.pageCallback;
        manager2.bind(new Object[]{this, state, callback});
    }

    @Override
    public int getCategory() {
        return 2;
    }

    /**
     * Builds a new provider object on each "provider" request; any other tag yields null.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("provider")) {
            return new NasaHomeFragmentProvider();
        }
        return null;
    }

    /**
     * The map always has exactly one entry, keyed by this class; its value is null for any tag
     * other than "provider".
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("provider")) {
            hashMap.put(NasaHomeFragment.class, new NasaHomeFragmentProvider());
        } else {
            hashMap.put(NasaHomeFragment.class, null);
        }
        return hashMap;
    }

    /**
     * Uses the current page's value when that fragment implements PageInfo, otherwise the base
     * fragment's.
     */
    @Override
    public int getPage() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof PageInfo) {
            return ((PageInfo) currentFragment).getPage();
        }
        return super.getPage();
    }

    /**
     * Same delegation as getPage, but for the secondary page name.
     */
    @Override
    public String getPage2() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof PageInfo) {
            return ((PageInfo) currentFragment).getPage2();
        }
        return super.getPage2();
    }

    /**
     * Delegates to the current page when it implements PageIdProvider, otherwise uses the base
     * fragment's id.
     */
    @Override
    public int getPageId() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof PageIdProvider) {
            return ((PageIdProvider) currentFragment).getPageId();
        }
        return super.getPageId();
    }

    /**
     * The fixed home URL is also the answer before the adapter exists, when getCurrentFragment is
     * null.
     */
    @Override
    public String getUrl() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BaseFragment) {
            return ((BaseFragment) currentFragment).getUrl();
        }
        return "ks://home";
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void setLoading(boolean z) {
        HomeTabPageDefaults.setLoading(this, z);
    }

    /**
     * With backPressMode 0, the key goes straight to the current page. With a non-zero mode and a
     * current page that is not a HomeTabHostFragment, the pager jumps to page 0 without animation.
     * Mode 2 then lets the new current page handle the key; any other mode consumes it. Example:
     * mode 1 on a plain page 2 moves to page 0 and returns true.
     */
    @Override
    public boolean onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        if (NasaConfig.backPressMode.get().intValue() != 0 && !(currentFragment instanceof HomeTabHostFragment)) {
            this.viewPager.setCurrentItem(0, false);
            if (NasaConfig.backPressMode.get().intValue() == 2) {
                currentFragment = getCurrentFragment();
            } else {
                return true;
            }
        }
        if (currentFragment instanceof HomeTabPage) {
            return ((HomeTabPage) currentFragment).onBackPressed();
        }
        Fragment currentFragment2 = getCurrentFragment();
        // Back-refresh runs its handler but still returns false, so the key is not consumed here.
        if (AppPrefs.isBackRefreshEnabled() && (currentFragment2 instanceof BackPressHandler)) {
            ((BackPressHandler) currentFragment2).handleBackPress();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The launch stage is marked before super.onCreate.
        SingletonRegistry.get(LaunchTracker.class).markStage("bottomNavigationPageInit");
        super.onCreate(bundle);
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        // A preloaded view is used when one is available under the "nasa" key; otherwise one of
        // two layouts is inflated, chosen by LayoutUtils.
        View view = SingletonRegistry.get(ViewPreloader.class).takeView(getActivity(), "nasa");
        if (view == null) {
            return ViewInflater.inflate(layoutInflater, LayoutUtils.useAlternativeLayout() ? R.layout.nasa_fragment_main_custom : R.layout.nasa_fragment_main, viewGroup, false);
        }
        return view;
    }

    /**
     * Undoes what onViewCreated registered. The cast requires the host activity to be the activity
     * type whose listener registration it undoes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ((GifshowActivity) getActivity()).unregisterConfigChangeListener(this.configChangeListener);
        this.presenterManager.destroy();
        this.scrollDispatcher = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        // Drops the cached login-only pages so the adapter rebuilds them.
        clearLoginRequiredFragments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        Logger.info("NasaHome", "on nasa logout");
        NasaViewPager pager = this.viewPager;
        if (pager != null) {
            // The pager is moved to the first page before the login-only pages are dropped.
            pager.setCurrentItem(0);
        }
        clearLoginRequiredFragments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSplashStateEvent(SplashFeedActionEvent splashFeedActionEvent) {
        // Only splash state 4 recomputes the touch mode; other states are ignored.
        if (splashFeedActionEvent.state == 4) {
            updateTouchMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSplashStateEvent(SplashDismissEvent event) {
        updateTouchMode();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Forwards the new mode to presenters through the session state, which must already exist.
        this.sessionState.multiWindowModeChanges.onNext(Boolean.valueOf(isInMultiWindowMode));
    }

    @Override
    public void onResume() {
        super.onResume();
        NasaPagerAdapter adapter = pagerAdapter;
        // Clamps selectedPosition into 0..tabCount-1. Example: a tabCount of 3 with
        // selectedPosition -1 before any tab is set gives page 0, and 5 would give page 2.
        NasaTabInfo tabInfo = tabInfos.get(Math.min(tabCount - 1, Math.max(0, adapter.selectedPosition)));
        onTabShown(tabInfo);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewPager = (NasaViewPager) view.findViewById(R.id.view_pager);
        this.shadowView = view.findViewById(R.id.shadow);
        this.tabLayout = (NasaTabLayout) view.findViewById(R.id.tabs_container);
        this.shootContainer = view.findViewById(R.id.shoot_icon_container);
        tabConfigProvider = TabConfigProvider.of((Activity) getActivity());
        Logger.debug("NasaHome", "start init nasa tabs");
        // The tab list is read once per view, so changes to the tab config apply only when the
        // view is next created.
        tabs = tabConfigProvider.getTabs();
        tabCount = tabs.size();
        ImmutableList.Builder tabInfoListBuilder = ImmutableList.builder();
        ImmutableMap.Builder tabToInfoMapBuilder = ImmutableMap.builder();
        for(int i=0;i<tabs.size();i++){
            HomeTab tab = tabs.get(i);
            // Each tab makes its own page submodule, given this fragment as its host.
            NasaTabInfo tabInfo = new NasaTabInfo(i, tab, tab.nasaExt().createNasaSubmodule(this));
            tabInfoListBuilder.add(tabInfo);
            tabToInfoMapBuilder.put(tab, tabInfo);
        }
        tabInfos = tabInfoListBuilder.build();
        tabToInfo = tabToInfoMapBuilder.build();
        NasaTabConfig[] tabConfigArray = new NasaTabConfig[tabs.size()];
        for(int i=0;i<tabs.size();i++){
            HomeTab tab = tabs.get(i);
            NasaTabPage submodule = tabInfos.get(i).page;
            // A page without a tab config gets a default one, so the tab layout receives one
            // config per tab with no null slots.
            if (submodule.tabConfig == null) {
                submodule.tabConfig = new NasaTabConfig();
            }
            tabConfigArray[i] = submodule.tabConfig;
            tabConfigArray[i].useDarkColor = tab.tabUseDarkColor();
        }
        tabLayout.setTabConfigs(tabConfigArray);
        if (tabConfigProvider.getSpecialTabs().contains(HomeTab.FEATURED)) {
            viewPager.setCustomizedTouch(NasaViewPager.TouchMode.DISABLE_ALL_TOUCH);
        } else if (!NasaConfig.featuredSlideEnabled.get()
                && tabConfigProvider.getTabs().contains(HomeTab.FEATURED)
                && NasaConfig.getFeaturedMode() == 1) {
            viewPager.setCustomizedTouch(NasaViewPager.TouchMode.DISABLE_ALL_TOUCH);
        } else if (tabConfigProvider.getTabs().contains(HomeTab.FEATURED) && app.feed.exposure.config.FeaturedTouchConfig.isTouchDisabled()) {
            viewPager.setCustomizedTouch(NasaViewPager.TouchMode.DISABLE_ALL_TOUCH);
        } else {
            viewPager.setCustomizedTouch(NasaViewPager.TouchMode.ONLY_FIRST_TWO_TOUCH_SCROLL);
        }
        // Translucent tab-bar style lowers the bar's opacity slightly.
        if (TabBarStyle.translucentEnabled.getValue()) {
            ((HorizontalScrollView) tabLayout).setAlpha(0.97f);
        }
        // Hand the shoot button views over to the tab layout.
        NasaTabLayout tabBar = this.tabLayout;
        View shootRoot = this.shootContainer;
        tabBar.shootRoot = shootRoot;
        tabBar.shootShadow = shootRoot.findViewById(R.id.shadow);
        NasaShootView shootView = (NasaShootView) shootRoot.findViewById(R.id.nice_bar);
        tabBar.shootButton = shootView;
        tabBar.U = (ImageView) shootView.findViewById(2131297149);
        tabBar.V = (ImageView) tabBar.shootButton.findViewById(2131297148);
        tabBar.W = shootRoot.findViewById(2131296983);
        tabBar.shootClickListener = new j.w.a.c.t.ShootButtonClickListener(tabBar);
        // Without the tabs container in the layout, the throw null below raises
        // NullPointerException and setup stops.
        if (tabLayout != null) {
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            NasaTabLogger logger = new NasaTabLogger(tabLayout);
            this.pagerAdapter = new TabsAdapter(getChildFragmentManager());
            lastPage = this.viewPager.getCurrentItem();
            updateHomeBottomTab(this.viewPager.getCurrentItem());
            // Using the tab count as the offscreen limit keeps every page's fragment alive once it
            // has been made.
            viewPager.setOffscreenPageLimit(tabCount);
            viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
            tabLayout.setTabCount(tabCount);
            // Existing tabs are cleared so the tab layout holds exactly one tab per configured
            // tab, in list order.
            tabLayout.removeAllTabs();
            ArrayList arrayList = new ArrayList();
            Iterator<HomeTab> it = tabs.iterator();
            while (it.hasNext()) {
                HomeTab tab = it.next();
                TabLayout.Tab newTab = tabLayout.newTab();
                // The operation-tab flag changes which title each tab shows.
                boolean isOperation = this.tabConfigProvider.getSpecialTabs().contains(HomeTab.OPERATION);
                newTab.setText(tab.getTitle(isOperation));
                tabLayout.addTab(newTab);
                if (newTab.view != null) {
                    ((TextView) newTab.view.findViewById(android.R.id.text1)).getPaint().setFakeBoldText(true);
                }
                // Collects each tab's log id, in tab order, for the host activity's bottom-tab log
                // info.
                arrayList.add(CityMapper.toLogTab(tab.getRecoId()));
            }
            HomeActivity homeActivity = HomeActivity.getInstance();
            if (homeActivity != null) {
                homeActivity.tabLogInfo.mBottomTabs = arrayList;
            }
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.setAdapter(this.pagerAdapter);
            // Only a NasaInitialTabHolder can choose a starting tab, and it answers through
            // onInitialTabReady. Any other holder falls back to page 0, reported with source type
            // 10.
            InitialTabHolder initialTabHolder = this.tabConfigProvider.getInitialTabHolder();
            if (initialTabHolder instanceof NasaInitialTabHolder) {
                initialTabHolder.resolve(getActivity() != null ? getActivity().getIntent() : null, result -> onInitialTabReady(initialTabHolder, result));
            } else {
                Logger.debug("NasaHome", "mInitialTabHolder 不为NasaInitialTabHolder");
                SingletonRegistry.get(LaunchTracker.class).reportInitialTab(tabs.get(0).getRecoId(), 10);
                setCurrentTab(0);
                tabSelectSubject.onNext(tabInfos.get(0).tab);
            }
            TabLogListener listener = new TabLogListener(logger);
            NasaTabLayout nasaTabLayout = tabLayout;
            // The check keeps the log listener from being added to the selected-listener list
            // twice.
            if (!nasaTabLayout.selectedListeners.contains(listener)) {
                nasaTabLayout.selectedListeners.add(listener);
            }
            tabLayout.setNasaTabSelectInterceptor(this::interceptLoginTab);
            // Created here so it exists before initPresenters binds it. fromPush comes from the
            // launch intent and defaults to false.
            this.sessionState = new NasaSessionState();
            this.sessionState.visibilityChanges = this.visibilityChanges.hide();
            if (getActivity() != null && getActivity().getIntent() != null) {
                this.sessionState.fromPush = CommonUtils.getBooleanExtraSafe(getActivity().getIntent(), "kwai_from_push", false);
            }
            initPresenters(view);
            // Registrations here are undone in onDestroyView.
            EventBus.getDefault().register(this);
            ((GifshowActivity) getActivity()).registerConfigChangeListener(this.configChangeListener);
            // Once the home settled, the album's newest video is told of in a bubble over the shoot button.
            this.shootContainer.post(() -> new app.home.bubble.HomePostAlbumBubble(this, this.shootContainer, bubble -> { }, 1).show());
            return;
        }
        throw null;
    }

    /**
     * Records the log id of the tab at index i as the host activity's current bottom tab, if that
     * activity exists.
     */
    public void updateHomeBottomTab(int i) {
        HomeActivity homeActivity = HomeActivity.getInstance();
        if (homeActivity != null) {
            homeActivity.tabLogInfo.mCurrentBottomTab = CityMapper.toLogTab(this.tabs.get(i).getRecoId());
        }
    }

    /**
     * When the index changes, the previously selected page is told it is unselected and the new
     * one that it is selected. A previous value of -1 counts as page 0, except when moving to 0.
     * Example: from -1 to 2, page 0 is deselected and page 2 selected; from -1 to 0, nothing is
     * deselected. The new page is read from adapter.fragments, so it is marked only if it is
     * already cached.
     */
    public void setCurrentTab(int index) {
        int previous = pagerAdapter.selectedPosition;
        boolean changed = index != previous;
        NasaPagerAdapter adapter = pagerAdapter;
        if (changed) {
            int max = adapter.selectedPosition;
            if (max == -1 && index != 0) {
                max=0;
            }
            if (max >= 0) {
                Fragment fragment = adapter.getFragment(max);
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setSelectState(false);
                }
            }
            adapter.selectedPosition = index;
            Fragment selected = adapter.fragments.get(index);
            if (selected instanceof BaseFragment) {
                ((BaseFragment) selected).setSelectState(true);
            }
        }
        // Runs on the same condition as above. It shows the shoot button, marks the reco
        // controller inactive for any tab except HOME, selects the tab, stores the tab's reco id
        // and posts a TabSwitchEvent.
        if (index != previous) {
            this.tabLayout.showShootButton(true);
            HomeTab tab = this.tabs.get(index);
            RecoController controller = this.recoController;
            if (controller != null && tab != HomeTab.HOME) {
                controller.delegate.setInactive(true);
            }
            tabLayout.setSelectTab(index);
            if (tab != null) {
                int recoId = tab.getRecoId();
                DefaultPrefs.preferences.edit().putInt("bottom_last_selected_tab", recoId).apply();
            }
            EventBus.getDefault().post(new TabSwitchEvent(getActivity()));
        }
    }

    @Override
    public BaseFragment getPageHelper() {
        return HomeTabPageDefaults.getPageHelper(this);
    }

    /**
     * Falls back to 0 when there is no current page or it is not a HomeTabPage.
     */
    @Override
    public int getPageIndex() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof HomeTabPage) {
            return ((HomeTabPage) currentFragment).getPageIndex();
        }
        return 0;
    }

    /**
     * Returns null before the adapter exists, which the page-info getters above fall back on.
     */
    @Override
    @androidx.annotation.Nullable
    public Fragment getCurrentFragment() {
        NasaPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            return adapter.getFragment(getCurrentItemIndex());
        }
        return null;
    }

    /**
     * The pager's pages: each tab's page makes its fragment when the pager first needs it, and
     * keeps it as its fragment.
     */
    public class TabsAdapter extends NasaPagerAdapter {
        public TabsAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call makes a new fragment and stores it as both the page's fragment and its
         * secondary fragment, replacing any earlier one.
         */
        @Override
        public Fragment getItem(int position) {
            NasaTabPage page = tabInfos.get(position).page;
            Fragment fragment = page.createFragment();
            page.fragment = fragment;
            page.secondaryFragment = fragment;
            return fragment;
        }

        /**
         * Kept equal to the tab count, so the pager has one page per configured tab.
         */
        @Override
        public int getCount() {
            return tabCount;
        }
    }
}
