/*
 * Keeps the red-dot manager's tree of badge types below root node 1101 in line with the side-menu
 * items and plugin switches. onCreate registers for events, takes the manager, registers the root
 * state node and, when 1101 is not yet a node, builds the fixed tree. onBind adds the callback
 * and, until the first refresh has run, calls subscribeAndRefresh, which places node 1001,
 * subscribes to menu-list changes and runs updateRedDots and updateShowStatus. updateRedDots maps
 * each menu item's id to a red-dot type and hangs those types under 1101 or the overflow node
 * 1107, detaching types that dropped out. redDotIds carries that mapping from run to run, and
 * isBound holds back change notifications until the first refresh completes.
 */
package app.home.menu.reddot;

import com.kwai.framework.config.startup.StartUpConfig;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.childlock.SafeLockEvent;
import com.yxcorp.gifshow.plugin.MenuBarPlugin;

import app.post.EventBusHelper;
import app.post.PostUtils;
import app.home.sidemenu.HomeMenuItem;
import app.home.sidemenu.HomeMenuItemManager;
import app.live.tab.reddot.RedDotManager;
import app.availability.PluginManager;
import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import app.view.util.AppUtils;
import lib.base.app.reduce.helper.CityMapper;
import app.main.core.feature.slide.SlidePlanHelper;
import app.main.core.config.RedDotResetEvent;
import app.main.core.config.LabConfigEvent;
import app.ad.log.ExpTagHelper;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import app.inject.InjectorProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMenuRedDotPresenter extends PresenterManager
        implements InjectorProvider {

    public static final String TAG = "d";
    /**
     * Menu item id to red-dot type from the last updateRedDots run; it is used to find types to
     * detach when items go away, then replaced as a whole.
     */
    public final Map<String, Integer> redDotIds = new HashMap();
    /**
     * Replaced by whatever registerNode returns, which is the object notified after updates.
     */
    public HomeMenuRedDotState menuState;
    @Inject("HOME_IS_NASA_HOME")
    public boolean isNasaHome;
    public RedDotManager.RedDotCallback redDotCallback;
    public RedDotManager redDotManager;
    /**
     * Set at the end of subscribeAndRefresh and cleared only in onDestroy, so an onUnbind followed
     * by onBind skips the rebuild.
     */
    public boolean isBound;

    @Inject("MENU_LIST_CHANGE_STATE")
    public ObservableField<Boolean> menuListChangeState;

    /**
     * The single menu-list subscription; disposed before each resubscribe and in onDestroy.
     */
    public Disposable subscription;

    /**
     * Writes a type into the items in place, only for items whose mRedDotType is 0 or below and
     * whose id is one of the fixed ids; e.g. an item with id "14" and type 0 becomes 1108, one
     * already at 1030 is left alone. An empty list returns at once.
     */
    public static void assignRedDotTypes(List<HomeMenuItem> homeMenuItems) {
        if (CommonUtils.isEmptyCollection((Collection) homeMenuItems)) {
            return;
        }
        for (HomeMenuItem homeMenuItem : homeMenuItems) {
            if (homeMenuItem.mRedDotType > 0) {
                continue;
            }
            if (AppUtils.equalsSafe(homeMenuItem.mId, "8")) {
                homeMenuItem.mRedDotType = 1002;
                continue;
            }
            if (AppUtils.equalsSafe(homeMenuItem.mId, "9")) {
                homeMenuItem.mRedDotType = 1025;
                continue;
            }
            if (AppUtils.equalsSafe(homeMenuItem.mId, "14")) {
                homeMenuItem.mRedDotType = 1108;
                continue;
            }
            if (AppUtils.equalsSafe(homeMenuItem.mId, "15")) {
                homeMenuItem.mRedDotType = 1009;
                continue;
            }
            if (AppUtils.equalsSafe(homeMenuItem.mId, "19")) {
                homeMenuItem.mRedDotType = 1024;
            }
        }
    }

    @Override
    public void onBind() {
        // Created once and reused, so repeated bind/unbind pairs add and remove the same callback
        // object.
        if (this.redDotCallback == null) {
            this.redDotCallback = new HomeMenuRedDotCallback(this);
        }
        this.redDotManager.addCallback(this.redDotCallback);
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("onBind: ");
        CommonHelper.logBooleanBuilder(logBuilder, this.isBound,
                TAG);

        // After the first full refresh, binding again only re-adds the callback.
        if (!this.isBound) {
            // When the manager has no red dot for 1101, the state node and tree are built again
            // before the refresh.
            if (this.redDotManager.getRedDot(1101) == null) {
                initMenuState();
                configureRedDotTree();
            }
            subscribeAndRefresh();
        }
    }

    @Override
    public void onCreate() {
        Logger.debug(TAG, "HomeMenuRedDotPresenter onCreate");
        EventBusHelper.register(this);
        this.redDotManager = SingletonRegistry.get(RedDotManager.class);
        // The state node is registered on every create, while the logger and tree are guarded
        // below.
        initMenuState();
        // The tree and RedDotCountLogger are set up only when the manager has no 1101 node yet, so a
        // second instance does not add them twice.
        if (!this.redDotManager.containsNode(1101)) {
            this.redDotManager.addRedDotListener(new RedDotCountLogger(null));
            configureRedDotTree();
        }
    }

    @Override
    public void onUnbind() {
        // Only the callback is removed; the event-bus registration and the menu-list subscription
        // last until onDestroy.
        if (this.redDotCallback != null) {
            this.redDotManager.removeCallback(this.redDotCallback);
        }
    }

    /**
     * Reparents child under parent and records it in typeIds, which callers check afterwards to
     * tell which earlier types are still placed.
     */
    public final void addChildRedDot(int parent, int child, List<Integer> typeIds) {
        this.redDotManager.setParent(parent, child);
        typeIds.add(child);
        StringBuilder aLogBuilder = new StringBuilder();
        aLogBuilder.append("onSideMenuChange setParent parent: ");
        aLogBuilder.append(parent);
        aLogBuilder.append(" child:");
        aLogBuilder.append(child);
        Logger.debug(TAG, aLogBuilder.toString());
        // the game entrance always brings 1028 along with it
        if (child == 1002) {
            this.redDotManager.setParent(parent, 1028);
            typeIds.add(1028);
            StringBuilder bLogBuilder = new StringBuilder();
            bLogBuilder.append("onSideMenuChange setParent parent: ");
            bLogBuilder.append(parent);
            bLogBuilder.append(" child:");
            bLogBuilder.append(1028);
            Logger.debug(TAG, bLogBuilder.toString());
        }
    }

    public final void setRedDotVisible(int type, boolean isVisible) {
        if (isVisible) {
            this.redDotManager.attach(type);
        } else {
            this.redDotManager.detach(type);
        }
    }

    /**
     * Returns true when param is empty, has no configId, names the same configId as event, or
     * fails to parse; only valid JSON with a different non-empty configId gives false. E.g.
     * {"configId":"a"} against event "b" is false, against "a" true.
     */
    public static boolean matchParam(String param, String event) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("[matchParam] ");
        logBuilder.append(param);
        logBuilder.append(" : ");
        logBuilder.append(event);
        Logger.debug(TAG, logBuilder.toString());
        if (StringUtils2.isEmpty((CharSequence) param)) {
            return true;
        }
        try {
            String configId = new JSONObject(param).optString("configId");
            if (StringUtils2.isEmpty((CharSequence) configId)) {
                return true;
            }
            if (StringUtils2.equals((CharSequence) configId, (CharSequence) event)) {
                return true;
            }
        } catch (JSONException e) {
            Logger.debug(TAG, "[matchParam] JSONException");
            e.printStackTrace();
            Logger.debug(TAG, "[matchParam] false");
            return true;
        }
        return false;
    }

    /**
     * The emitted value is ignored; every emission redoes the item placement.
     */
    public void onSideMenuChange(Boolean aBoolean) throws Exception {
        Logger.debug(TAG, "onSideMenuChange");
        updateRedDots();
    }

    public final void initMenuState() {
        this.menuState = new HomeMenuRedDotState();
        this.menuState = this.redDotManager.registerNode(1101, this.menuState);
    }

    // builds the fixed parent/child structure below the menu root 1101
    public final void configureRedDotTree() {
        // 1018 is added only when the slide plan is enabled; 1012 is added under 1101 and again in
        // the 1103 list, and updateShowStatus then reparents or detaches it.
        this.redDotManager.createNode(1101);
        if (SlidePlanHelper.isEnabled()) {
            this.redDotManager.addChild(1101, 1018);
        }
        this.redDotManager.addChild(1101, 1020);
        this.redDotManager.addChild(1101, 1012);
        this.redDotManager.addChild(1101, 1103);
        this.redDotManager.addChild(1103, 1104);
        this.redDotManager.addChildren(1104, new int[]{1005, 1022});
        this.redDotManager.addChild(1103, 1105);
        this.redDotManager.addChild(1105, 1006);
        this.redDotManager.addChild(1101, 1019);
        this.redDotManager.addChild(1101, 1108);
        this.redDotManager.addChildren(1103, new int[]{1003, 1004, 1007, 1010, 1011, 1012, 1013, 1015, 1014, 1016, 1027});
    }

    public final void subscribeAndRefresh() {
        // Node 1001 is set up once: as a standalone refreshed node when isNasaHome is set,
        // otherwise as a child of 1101.
        if (this.redDotManager.getRedDot(1001) == null) {
            if (this.isNasaHome) {
                this.redDotManager.createNode(1001);
                this.redDotManager.refreshNode(1001);
            } else {
                this.redDotManager.addChild(1101, 1001);
            }
        }
        // Disposing first keeps a single subscription when refreshAll runs this again.
        PostUtils.dispose(this.subscription);
        this.subscription = this.menuListChangeState.observable().subscribe((Consumer) new MenuListChangeConsumer(this));
        updateRedDots();
        updateShowStatus();
        // Refreshing 1101 last lets it reflect both update calls; isBound is set only afterwards,
        // so the notifications inside those calls are skipped on the first run.
        this.redDotManager.refreshNode(1101);
        this.isBound = true;
    }

    public void refreshAll() {
        // Unlike onBind, this rebuilds the state node and tree without checking isBound or whether
        // 1101 exists.
        initMenuState();
        configureRedDotTree();
        subscribeAndRefresh();
    }

    public final void updateRedDots() {
        final List<HomeMenuItem> fullList = SingletonRegistry.get(HomeMenuItemManager.class).getAllItems(false);
        // Types are written back into these items, which the later lookups by id depend on.
        assignRedDotTypes(fullList);

        boolean isTeenagerMode = ExpTagHelper.isTeenagerMode();
        // Types placed in this run; any type from the old redDotIds not found here is detached
        // below.
        final List<Integer> nextIndexs = new ArrayList<>();
        Map<String, Integer> loadRedDotIds = new HashMap<>();

        if (isTeenagerMode) {
            // only items allowed in teenager mode stay in the tree
            Iterator<HomeMenuItem> fullIter = fullList.iterator();
            while (fullIter.hasNext()) {
                if (!fullIter.next().mTeenagerEnable) {
                    fullIter.remove();
                }
            }
            for (HomeMenuItem menuItem2 : fullList) {
                if (menuItem2.mRedDotType > 0) {
                    loadRedDotIds.put(menuItem2.mId, menuItem2.mRedDotType);
                    addChildRedDot(1101, menuItem2.mRedDotType, nextIndexs);
                }
            }
            // Only types that dropped out are detached; 1028 goes with 1002 because addChildRedDot
            // placed them together.
            for (Integer intValue : this.redDotIds.values()) {
                int i = intValue;
                if (!nextIndexs.contains(i)) {
                    this.redDotManager.detach(i);
                    if (i == 1002) {
                        this.redDotManager.detach(1028);
                    }
                }
            }
            // The overflow node is not used in teenager mode.
            this.redDotManager.detach(1107);
            this.redDotIds.clear();
            this.redDotIds.putAll(loadRedDotIds);
            // Observers hear of the new placement only once the first refresh has completed.
            if (this.isBound) {
                this.menuState.changeObserver.notifyChanged();
            }
            CityMapper.logMessage("onSideMenuChange end:\n");
            CityMapper.dumpRedDotTree("onSideMenuChange root:\n", 1101);
            return;
        }
        // Visible items get direct slots under 1101, in visible order, using the types taken from
        // the full list.
        List<HomeMenuItem> displayList = SingletonRegistry.get(HomeMenuItemManager.class).getVisibleItems(false);
        assignRedDotTypes(displayList);
        for (HomeMenuItem menuItem2 : fullList) {
            if (menuItem2.mRedDotType > 0) {
                loadRedDotIds.put(menuItem2.mId, menuItem2.mRedDotType);
            }
        }
        for (HomeMenuItem menuItem2 : displayList) {
            // A visible item with no positive type in the full list has no map entry and is
            // skipped.
            if (loadRedDotIds.containsKey(menuItem2.mId)) {
                addChildRedDot(1101, loadRedDotIds.get(menuItem2.mId), nextIndexs);
            }
        }
        // items that are not displayed directly hang below the "more" node 1107
        if (displayList.size() < fullList.size()) {
            // Only reached when some items are hidden; e.g. 10 items with 7 visible put the typed
            // ones among the other 3 under 1107.
            this.redDotManager.setParent(1101, 1107);
            for (HomeMenuItem menuItem2 : fullList) {
                Integer homeMenuId2 = loadRedDotIds.get(menuItem2.mId);
                // Skips untyped items and types already placed, so a type shared with a visible
                // item stays under 1101.
                if (!(homeMenuId2 == null || nextIndexs.contains(homeMenuId2))) {
                    addChildRedDot(1107, menuItem2.mRedDotType, nextIndexs);
                }
            }
        }
        // Same drop-out detach as the teenager branch, against the types placed under either
        // parent.
        for (Integer intValue2 : this.redDotIds.values()) {
            int i2 = intValue2;
            if (!nextIndexs.contains(i2)) {
                this.redDotManager.detach(i2);
                if (i2 == 1002) {
                    this.redDotManager.detach(1028);
                }
            }
        }
        // The map is replaced, not merged, so items gone from the menu stop counting as known
        // types.
        this.redDotIds.clear();
        this.redDotIds.putAll(loadRedDotIds);
        if (this.isBound) {
            this.menuState.changeObserver.notifyChanged();
        }
        CityMapper.logMessage("onSideMenuChange end:\n");
        CityMapper.dumpRedDotTree("onSideMenuChange2 root:\n", 1101);
        CityMapper.dumpRedDotTree("onSideMenuChange2 more:\n", 1107);
    }

    public final void updateShowStatus() {
        MenuBarPlugin homeMenuPlugin = PluginManager.get(MenuBarPlugin.class);
        // Without the plugin the tree is left unchanged.
        if (homeMenuPlugin == null) {
            return;
        }
        Logger.info(TAG, "updateShowStatus");
        // The setting incentive wins over the menu incentive: 1012 goes under 1103, else under
        // 1101, else it is detached.
        if (homeMenuPlugin.isEnableSettingIncentive()) {
            this.redDotManager.setParent(1103, 1012);
        } else if (homeMenuPlugin.isEnableMenuIncentive()) {
            this.redDotManager.setParent(1101, 1012);
        } else {
            this.redDotManager.detach(1012);
        }
        // Each switch attaches or detaches one fixed type; these run even when a server config
        // exists.
        setRedDotVisible(1004, homeMenuPlugin.isEnableAccountSecurity());
        setRedDotVisible(1022, homeMenuPlugin.isEnableDownloadCenter());
        setRedDotVisible(1005, homeMenuPlugin.isEnableOriginalProtection());
        setRedDotVisible(1007, homeMenuPlugin.isEnableLab());
        setRedDotVisible(1010, homeMenuPlugin.isEnableFansTop());
        setRedDotVisible(1011, homeMenuPlugin.isEnableKolInvitation());
        setRedDotVisible(1013, homeMenuPlugin.isEnableSocialStar());
        setRedDotVisible(1014, homeMenuPlugin.isEnableKCardBook());
        setRedDotVisible(1015, homeMenuPlugin.isEnableRenwokan());
        setRedDotVisible(1027, homeMenuPlugin.isEnableDarkMode());
        setRedDotVisible(1018, homeMenuPlugin.isEnableSwitchSlidePlan());
        setRedDotVisible(1020, homeMenuPlugin.isEnableKsActivity());
        // with a configured menu list the tree follows that list instead of the plugin switches
        if (SingletonRegistry.get(HomeMenuItemManager.class).hasServerConfig()) {
            // Before the first full refresh this returns without rebuilding, because
            // subscribeAndRefresh calls updateRedDots itself.
            if (this.isBound) {
                updateRedDots();
            }
            return;
        }
        // Without a server config these four types follow the plugin switches: 1002 under 1101,
        // the others under 1103.
        if (homeMenuPlugin.isEnableGameEntrance()) {
            this.redDotManager.setParent(1101, 1002);
        } else {
            this.redDotManager.detach(1002);
        }
        if (homeMenuPlugin.isEnableWallet()) {
            this.redDotManager.setParent(1103, 1108);
        } else {
            this.redDotManager.detach(1108);
        }
        if (homeMenuPlugin.isEnableMyShop()) {
            this.redDotManager.setParent(1103, 1009);
        } else {
            this.redDotManager.detach(1009);
        }
        if (homeMenuPlugin.isEnableMyCourse()) {
            this.redDotManager.setParent(1103, 1024);
        } else {
            this.redDotManager.detach(1024);
        }
    }

    @Override
    public Object getObjectByTag(String key) {
        if (key.equals("injector")) {
            return new HomeMenuRedDotPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        Map<Class, Object> result = new HashMap();
        if (key.equals("injector")) {
            result.put(HomeMenuRedDotPresenter.class, new HomeMenuRedDotPresenterInjector());
        } else {
            result.put(HomeMenuRedDotPresenter.class, null);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Clearing menuState and isBound makes the next create and bind cycle rebuild from
        // scratch.
        EventBusHelper.unregister(this);
        PostUtils.dispose(this.subscription);
        this.menuState = null;
        this.isBound = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartUpConfig.StartupRequestStateEvent event) {
        // Only state 2 re-applies the plugin switches; other states are ignored.
        if (event.mState == 2) {
            Logger.info(TAG, "StartUp onEvent");
            updateShowStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SafeLockEvent event) {
        // Every safe-lock event re-applies all plugin switches.
        Logger.info(TAG, "SafeLockEvent onEvent");
        updateShowStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedDotResetEvent event) {
        // The 1101 node is reset only when the event's reset flag is set.
        if (event.reset) {
            this.redDotManager.resetNode(1101);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabConfigEvent event) {
        // Updates only type 1007 instead of running the full updateShowStatus; with no plugin it
        // is left as is.
        Logger.info(TAG, "LabConfig onEvent");
        MenuBarPlugin homeMenuPlugin = PluginManager.get(
                MenuBarPlugin.class);
        if (homeMenuPlugin != null) {
            if (homeMenuPlugin.isEnableLab()) {
                this.redDotManager.attach(1007);
            } else {
                this.redDotManager.detach(1007);
            }
        }
    }
}
