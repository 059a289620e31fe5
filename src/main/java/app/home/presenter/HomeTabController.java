/*
 * Keeps the home page's tab selection in step across the view pager, the tab registry and the top
 * tab bar info. onBind attaches a page-change listener, subscribes to the tabSelectEvents stream
 * and fills TopTabInfo with the names of the visible tabs. Switches go through switchTabFinally,
 * which puts the default tab in place of a null or hidden one, updates the registry and swipe
 * limits through switchTab, moves the pager and logs the init-tab reason at most once. Bus events
 * for follow, home data loads and local-tab hiding each pick a target tab and take that same path;
 * onCreate and onDestroy register and unregister the bus subscriber.
 */
package app.home.presenter;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.widget.viewpager.HomeViewPager;

import app.core.main.PageConfig;
import app.event.LocalTabHideEvent;
import app.ad.log.ExpTagHelper;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.core.main.home.TabRegistry;
import app.core.main.home.TabHolder;
import app.core.main.home.HomeTabHolder;
import app.core.main.home.TabSelectEvent;
import app.core.main.home.inittab.InitTabLogger;
import app.core.main.home.inittab.InitTabReasonRecorder;
import app.core.main.home.inittab.state.TopTabInfo;
import app.home.data.HomeLoadDataEvent;
import app.core.main.prefs.home.HomePrefs;
import app.core.main.refresh.HomeRefreshRecorder;
import app.prefs.AppPrefs;
import app.reco.tag.follow.FollowEvent;
import app.post.EventBusHelper;
import app.post.ViewPaddingUtils;
import app.core.utility.Logger;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class HomeTabController extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Taken from the HomeActivity instance in onBind when not already set; it stays null when
     * there is no activity instance, and then the tab name list is not filled.
     */
    public TopTabInfo topTabBar;

    public HomeViewPager viewPager;

    /**
     * Name of the tab at the pager's current index, captured in onBind.
     */
    public String currentTabId;

    /**
     * Must be injected: switchTabFinally reads its recorded flag and clears it on every switch.
     */
    @Inject("INIT_TAB_REASON_RECORDER")
    public InitTabReasonRecorder initTabReasonRecorder;
    public final PageConfig pageConfig;
    public TabRegistry tabManager;
    public final ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Guards switchTab: once set, a request for the tab that is already current is ignored.
     */
    public boolean switching;
    @Inject("FRAGMENT")
    public HomeTabHostFragment fragment;
    @Inject("TAB_REFRESH_VISIBLE_OBSERVER")
    public Observer<Boolean> tabRefreshVisibleObserver;

    public Observable<TabSelectEvent> tabSelectEvents;

    /**
     * The listener is created here so that the same instance is added in onBind and removed in
     * onUnbind.
     */
    public HomeTabController(HomeViewPager viewPager, TabRegistry tabManager, Observable<TabSelectEvent> tabSelectEvents, PageConfig pageConfig) {
        this.pageChangeListener = new TabPageChangeListener(this);
        this.viewPager = viewPager;
        this.tabManager = tabManager;
        this.tabSelectEvents = tabSelectEvents;
        this.pageConfig = pageConfig;
    }


    @Override
    public void onBind() {
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // Each emitted TabSelectEvent goes to TabSelectConsumer, errors to the standard error
        // consumer; the subscription is kept in disposables with the presenter's other
        // subscriptions.
        Disposable disposable = tabSelectEvents.subscribe(new TabSelectConsumer(this), Functions.ERROR_CONSUMER);
        disposables.add(disposable);
        // The registry must hold a tab at the pager's current index, since its name is read
        // straight away.
        this.currentTabId = tabManager.getTab(viewPager.getCurrentItem()).getTabName();
        if (this.topTabBar == null) {
            HomeActivity homeActivity = HomeActivity.getInstance();
            if (homeActivity != null) {
                this.topTabBar = homeActivity.topTabInfo;
            }
        }
        TopTabInfo topTabBar = this.topTabBar;
        if (topTabBar != null) {
            List<String> tabNames = new ArrayList<>();
            TabHolder conversation;
            // Hidden tabs are left out, so mTopTabs lists only visible names in registry order;
            // with three tabs where the second is hidden, it holds the first and third names.
            // mCurrentTopTab is taken by pager index whether or not that tab is hidden.
            for (int i = 0; i < this.tabManager.getTabCount(); i++) {
                conversation = this.tabManager.getTab(i);
                if (!conversation.hidden) {
                    tabNames.add(conversation.getTabName());
                }
            }
            topTabBar.mTopTabs = tabNames;
            topTabBar.mCurrentTopTab = this.tabManager.getTab(this.viewPager.getCurrentItem()).getTabName();
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
    }

    public void switchTab(TabHolder conversation) {
        // Only a repeat request while switching is set returns early; a different tab always goes
        // ahead.
        if (this.switching && tabManager.currentTab == conversation) {
            return;
        }
        this.switching = true;
        this.tabManager.setCurrentTab(conversation);
        // Reads the registry's current tab back after setting it, so the swipe logic uses what the
        // registry now holds.
        TabHolder curConversation = tabManager.currentTab;
        // Swipe limits change only when the new tab is HOT: swiping left is allowed if the tab on
        // its right is visible, swiping right if the one on its left is. For HOT at position 1 of
        // 3, positions 2 and 0 are checked; at position 0 the bounds test skips the left neighbour
        // and that swipe setting keeps its old value.
        if (TabHolder.isTab(curConversation, HomeTab.HOT)) {
            int currentIndex = curConversation.position;
            int rightIndex = currentIndex + 1;
            if (rightIndex >= 0 && rightIndex < tabManager.getTabCount()) {
                viewPager.setEnableSwipeLeft(!tabManager.getTab(rightIndex).hidden);
            }
            int leftIndex = currentIndex - 1;
            if (leftIndex >= 0 && leftIndex < tabManager.getTabCount()) {
                viewPager.setEnableSwipeRight(!tabManager.getTab(leftIndex).hidden);
            }
        }
        // Only HomeTabHolder tabs store their home type in HomePrefs under "home_type".
        if (conversation instanceof HomeTabHolder) {
            HomeTabHolder tab = (HomeTabHolder) conversation;
            // The stored value comes from EventBusHelper.getHomeType applied to the tab's HomeTab.
            int home_type = EventBusHelper.getHomeType(tab.tab);
            CommonHelper.putIntReturnBuilder(HomePrefs.preferences, "home_type", home_type);
        }
    }

    public final void switchTabFinally(@Nullable TabHolder conversation, boolean scroll) {
        // A null or hidden target falls back to the page's default tab; that lookup has to return
        // a tab, because its description and position are read right below.
        if (conversation == null || conversation.hidden) {
            conversation = tabManager.findTab(pageConfig.getDefaultTab());
        }
        Logger.log("homecore", "switchTabFinally:" + conversation.getDescription());
        this.switchTab(conversation);
        // switchTab runs before the pager moves, so the registry already holds the new tab when
        // the page changes.
        this.viewPager.setCurrentItem(conversation.position, scroll);
        // reco_type stays 0 for tabs that are not HomeTabHolder.
        int reco_type = 0;
        if (conversation instanceof HomeTabHolder) {
            HomeTabHolder tab = (HomeTabHolder) conversation;
            reco_type = tab.tab.getRecoId();
        }
        // The init tab reason is logged at most once. recorded is cleared after every switch,
        // whether or not it was logged.
        if (initTabReasonRecorder.recorded) {
            SingletonRegistry.get(InitTabLogger.class).logInitTab(reco_type, initTabReasonRecorder.recorded ? initTabReasonRecorder.reason : 0);
        }
        initTabReasonRecorder.recorded = false;
    }

    /**
     * Passes the event's tab and its smoothScroll flag to switchTabFinally, which decides whether
     * the pager animates.
     */
    public void onTabSelectEvent(TabSelectEvent event) throws Exception {
        switchTabFinally(event.tab, event.smoothScroll);
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            // Only the "injector" tag yields a new HomeTabInjector; other tags give null, and
            // getObjectsByTag maps this class to null for them.
            return new HomeTabInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> objectsByTag = new HashMap();
        if (s.equals("injector")) {
            objectsByTag.put(HomeTabController.class, new HomeTabInjector());
        } else {
            objectsByTag.put(HomeTabController.class, null);
        }
        return objectsByTag;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent evt) {
        // A follow event always targets FOLLOW with a smooth scroll; if the lookup returns null or
        // a hidden tab, switchTabFinally uses the default tab.
        TabHolder conversation = tabManager.findTab(HomeTab.FOLLOW);
        this.switchTabFinally(conversation, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeLoadDataEvent event) {
        // The tab id and type are logged under "homecore" before any check, so events that are
        // then dropped still show in the log.
        StringBuilder builder = new StringBuilder("onHomeLoadDataEv:");
        builder.append(event.tabId);
        builder.append(",reason:");
        CommonHelper.appendAndLog(builder, event.type, "homecore");
        int recoTabId = event.tabId;
        // Events with tab id 0 stop here, after logging.
        if (recoTabId == 0) {
            return;
        }
        int requestUserAndSubmit = event.type;
        // Only type 3 switches tabs; other types are logged and ignored. For type 3 the reco id is
        // mapped to a HomeTab; if that tab is already current nothing happens, otherwise the
        // refresh recorder is reset before the switch.
        if (requestUserAndSubmit == 3) {
            HomeTab tab = HomeTab.fromRecoId(recoTabId);
            if (TabHolder.isTab(tabManager.currentTab, tab)) {
                return;
            }
            HomeRefreshRecorder.sInstance.reset();
            TabHolder conversation = tabManager.findTab(tab);
            this.switchTabFinally(conversation, true);
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        // Chooses the target tab: the default tab when ExpTagHelper is enabled, none when
        // ViewPaddingUtils is enabled, and otherwise the default tab for logged-out users or a
        // stored choice for logged-in ones.
        HomeTab tab = null;
        if (ExpTagHelper.isEnabled()) {
            tab = pageConfig.getDefaultTab();
        } else if (ViewPaddingUtils.isEnabled()) {
            tab = null;
        } else {
            tab = this.pageConfig.getDefaultTab();
            if (QCurrentUser.ME.isLogined()) {
                // A newly registered user gets the new-user preference only once: the already-jump
                // flag is saved here, so later events take the tabAfterLogin branch.
                if (QCurrentUser.ME.isNewRegisterUser() && !AppPrefs.preferences.getBoolean("is_new_register_user_already_jump", false)) {
                    CommonHelper.savePrefBoolean(AppPrefs.preferences, "is_new_register_user_already_jump", true);
                    // stored tab code: 1 = follow, 3 = local, anything else = hot
                    int tabAfterLogin = AppPrefs.preferences.getInt("tabAfterLoginForNewUser", -1);
                    if (tabAfterLogin == 1) {
                        tab = HomeTab.FOLLOW;
                    } else if (tabAfterLogin == 3) {
                        tab = HomeTab.LOCAL;
                    } else {
                        tab = HomeTab.HOT;
                    }
                } else {
                    // Same mapping as the new-user branch, read from tabAfterLogin; an unset value
                    // of -1 gives HOT.
                    int tabAfterLogin = AppPrefs.preferences.getInt("tabAfterLogin", -1);
                    if (tabAfterLogin == 1) {
                        tab = HomeTab.FOLLOW;
                    } else if (tabAfterLogin == 3) {
                        tab = HomeTab.LOCAL;
                    } else {
                        tab = HomeTab.HOT;
                    }
                }
            }
        }
        // A null tab skips the switch, but the refresh-visible observer receives true either way.
        if (tab != null) {
            switchTabFinally(this.tabManager.findTab(tab), true);
        }
        tabRefreshVisibleObserver.onNext(true);
    }
}
