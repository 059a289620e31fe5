/*
 * Decides when the local home tab shows its moved-city red dot and tip. Bus events, tab selection
 * and tip-state changes each build a CheckRequest and run it through the shared checker chain. If
 * the result asks for a red dot or tip, a location request starts, and the located city is run
 * through the chain again so applyMigrateResult can store the outcome. The red dot state, the
 * refresh subscription and the chain are shared by all these paths on one instance. onBind must
 * run first because it registers every listener, and onUnbind tears down the locator, the refresh
 * and the bus registration.
 */
package app.home.local;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.nearby.stagger.HomeLocalPageState;
import com.yxcorp.gifshow.nearby.stagger.tab.HomeLocalMigrateChecker;

import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.post.PostUtils;
import app.feed.exposure.HostEnvInfo;
import app.local.home.RoamingPrefs;
import app.local.CityInfoFactory;
import app.local.tips.InterfaceTipsState;
import app.local.home.header.city.CityStore;
import app.view.util.AppUtils;
import app.singleton.SingletonRegistry;
import app.helper.CommonHelper;
import app.rx.error.ErrorLogConsumer;
import app.home.load.HomeLoadEvent;
import app.inject.InjectorProvider;
import app.main.client.relation.FollowEvents;
import app.log.ClientLogger;
import app.core.utility.Logger;
import app.framework.event.ViewTick;
import framework.debug.DebugPrefs;
import mvps.presenter.PresenterManager;
import app.location.request.LocationRequester;
import app.shared.feature.city.model.CityInfo;
import app.location.LocationInfo;
import net.jaldazo.ThreadPools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.arch.core.util.Function;

/**
 * Home Local Tab 产品逻辑
 */
public class HomeLocalPresenter extends PresenterManager
        implements InjectorProvider {

    private static final String TAG = "Home Local Debug";

    @Inject("HOME_LOCAL_HOST_ENV")
    @Nullable
    public HostEnvInfo hostEnv;

    @Inject("NEARBY_INTERFACE_TIPS_STATE")
    public InterfaceTipsState tipsState;

    @Inject("HOME_LOCAL_PAGE_STATE")
    public HomeLocalPageState pageState;

    /**
     * Whether the red dot is shown; the RedDotCheck reads it through isShown, and onBind hands it
     * to bindObjects.
     */
    public final RedDotState redDotState = new RedDotState();
    /**
     * Locator used by subscribeLocation; onUnbind cancels it.
     */
    public LocationRequester cityLocator = AppUtils.buildProcessor();

    /**
     * Current location-refresh subscription; scheduleRefresh replaces it and onUnbind disposes it.
     */
    public Disposable refreshDisposable;

    /**
     * Checkers run in the order they are added in the constructor, and every check path below
     * shares this one chain.
     */
    public final HomeLocalMigrateChecker.CheckerChain migrateChecker;
    public final Function<HomeLocalMigrateChecker.CheckResult, HomeLocalMigrateChecker.CheckerChain> migrateMapper;

    /**
     * Checkers are only ever added here, and onUnbind empties the list, so any check after unbind
     * runs with no checkers.
     */
    public HomeLocalPresenter() {
        migrateChecker = new HomeLocalMigrateChecker.CheckerChain();
        migrateChecker.checkers.add(new HomeLocalMigrateChecker.MigrateCheck());

        // 出红点的逻辑
        migrateChecker.checkers.add(new HomeLocalMigrateChecker.RedDotCheck(redDotState::isShown));

        migrateChecker.checkers.add(new HomeLocalMigrateChecker.TipCheck());
        // The method reference makes HostEnvCheck read hostEnv at check time, after injection has
        // set it; the value may still be null.
        migrateChecker.checkers.add(new HomeLocalMigrateChecker.HostEnvCheck(this::getHostEnv));

        migrateChecker.checkers.add(new HomeLocalMigrateChecker.DialogCheck());
        migrateChecker.checkers.add(new HomeLocalMigrateChecker.PopupCheck());

        // Location refreshes end here. This is the only path that stores a city moved to, sets the page
        // city or records the tip time.
        migrateMapper = this::applyMigrateResult;
    }

    public HostEnvInfo getHostEnv() {
        return hostEnv;
    }

    /**
     * Clears the red dot when the result asks for neither dot nor tip; otherwise starts a location
     * refresh whose result ends in applyMigrateResult. The other evaluateMigrate methods below
     * follow the same rule.
     */
    public HomeLocalMigrateChecker.CheckerChain evaluateMigrateOnTab(
            HomeLocalMigrateChecker.CheckResult state) {
        if (!state.showRedDot && !state.showTip) {
            hideRedDot();
        } else {
            scheduleRefresh();
        }
        return migrateChecker;
    }

    public HomeLocalMigrateChecker.CheckerChain evaluateMigrateOnRefresh(
            HomeLocalMigrateChecker.CheckResult state) {
        if (!state.showRedDot && !state.showTip) {
            hideRedDot();
        } else {
            scheduleRefresh();
        }
        return migrateChecker;
    }

    public HomeLocalMigrateChecker.CheckerChain evaluateMigrateOnEvent(
            HomeLocalMigrateChecker.CheckResult state) {
        if (!state.showRedDot && !state.showTip) {
            hideRedDot();
        } else {
            scheduleRefresh();
        }
        return migrateChecker;
    }

    public HomeLocalMigrateChecker.CheckerChain evaluateMigrateOnResume(
            HomeLocalMigrateChecker.CheckResult state) {
        if (!state.showRedDot && !state.showTip) {
            hideRedDot();
        } else {
            scheduleRefresh();
        }
        return migrateChecker;
    }

    public HomeLocalMigrateChecker.CheckerChain evaluateMigrateState(
            HomeLocalMigrateChecker.CheckResult state) {
        if (!state.showRedDot && !state.showTip) {
            hideRedDot();
        } else {
            scheduleRefresh();
        }
        return migrateChecker;
    }

    /**
     * resubscribe is given the previous disposable and loadMigrateInfo, and its return value
     * becomes the stored refresh, so only one refresh is tracked at a time.
     */
    public final void scheduleRefresh() {
        refreshDisposable = PostUtils.resubscribe(refreshDisposable, this::loadMigrateInfo);
    }

    /**
     * On each view tick, checks with no city, the tab trigger and trigger 16; a positive result
     * starts a location refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewTick tick) {
        HomeLocalMigrateChecker.CheckRequest event = new HomeLocalMigrateChecker.CheckRequest(
                null, pageState.isSelected());
        event.addTabTrigger();
        event.reason = "on foreground";
        event.addTrigger(16);

        HomeLocalMigrateChecker.CheckResult migrateState = migrateChecker.check(event);

        Function<HomeLocalMigrateChecker.CheckResult, HomeLocalMigrateChecker.CheckerChain> chain =
                this::evaluateMigrateOnResume;
        chain.apply(migrateState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeLoadEvent loadEvent) {
        // Compares the saved city with the one built from the player config; only a change leads
        // to a check.
        CityInfo oldCity = CityStore.get();
        CityInfoFactory factory = SingletonRegistry.get(CityInfoFactory.class);
        CityInfo newCity = factory.createCityInfo(AppUtils.getPlayerConfig());
        // oldCity may be null here and is then logged as empty.
        Logger.info(TAG, String.format(
                "home load finish %s - %s",
                oldCity == null ? "empty" : oldCity.mCityName,
                newCity.mCityName));

        if (CityStore.isSame(oldCity, newCity)) {
            return;
        }
        HomeLocalMigrateChecker.CheckRequest event = new HomeLocalMigrateChecker.CheckRequest(
                newCity, pageState.isSelected());
        event.reason = "home load finish";
        event.addTabTrigger();

        // Trigger 32 is added only while the tab is selected.
        if (pageState.isSelected()) {
            event.addTrigger(32);
        }

        HomeLocalMigrateChecker.CheckResult migrateState = migrateChecker.check(event);
        Function<HomeLocalMigrateChecker.CheckResult, HomeLocalMigrateChecker.CheckerChain> chain =
                this::evaluateMigrateState;
        chain.apply(migrateState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvents event) {
        // Only follow events that carry neither exposure nor unreadCount reach the check.
        if (event.exposure != null) {
            return;
        }

        if (event.unreadCount != null) {
            return;
        }

        // This path adds both triggers 16 and 32 whatever the selection.
        HomeLocalMigrateChecker.CheckRequest evt = new HomeLocalMigrateChecker.CheckRequest(null,
                pageState.isSelected());
        evt.addTabTrigger();
        evt.reason = "follow tab notify";
        evt.addTrigger(16);
        evt.addTrigger(32);

        HomeLocalMigrateChecker.CheckResult migrateState = migrateChecker.check(evt);

        Function<HomeLocalMigrateChecker.CheckResult, HomeLocalMigrateChecker.CheckerChain> chain =
                this::evaluateMigrateOnEvent;
        chain.apply(migrateState);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any other tag yields null; a null tag throws, because equals is called on it.
        if (tag.equals("injector")) {
            return new HomeLocalPresenterInjector();
        }
        return null;
    }

    /** Listens to the bus, the page's selection and the tips: the page's objects are injected by now. */
    public void registerListeners() {
        // A non-empty debug value overrides the API host before any listener is registered.
        String forceHost = DebugPrefs.getString("KEY_FAKE_LOCATION");
        if (!TextUtils.isEmpty(forceHost)) {
            AppUtils.setApiHost(forceHost);
        }

        // 监听 Event Bus
        EventBusHelper.register(this);

        // 监听页面变化
        {
            // distinctUntilChanged before the filter means onMigrateResult fires only when
            // selection changes to true; repeated true emissions are dropped.
            Disposable pageStateDisposable = pageState.selectedChanges()
                    .distinctUntilChanged()
                    .filter(selected -> selected)
                    .subscribe(this::onMigrateResult);
            disposables.add(pageStateDisposable);
        }

        // 监听 red dot 变化
        {
            // Stream errors are passed to RxJava's ERROR_CONSUMER, which reports them through
            // RxJavaPlugins.
            Disposable redDotStateDisposable = tipsState.states
                    .subscribe(this::onRedDotStateChanged, Functions.ERROR_CONSUMER);
            disposables.add(redDotStateDisposable);
        }
    }

    @Override
    public void onBind() {
        // pageState and tipsState must already be injected, because registerListeners subscribes
        // to both.
        registerListeners();
        bindObjects.add(redDotState);
    }

    @Override
    public void onUnbind() {
        migrateChecker.checkers.clear();
        cityLocator.cancel();
        PostUtils.dispose(refreshDisposable);
        EventBusHelper.unregister(this);
    }

    /**
     * Bridges the locator callback into the emitter through EmitterLocationListener, which holds
     * this presenter and the emitter.
     */
    public void subscribeLocation(ObservableEmitter<LocationInfo> emitter) throws Exception {
        cityLocator.request(new EmitterLocationListener(this, emitter));
    }

    public Disposable loadMigrateInfo(Void unused) {
        // Subscribes on the computation pool, while the city lookup and onLocationReady run on the
        // trivial pool. Errors are only logged, so a failed lookup leaves the red dot and the
        // stored city unchanged.
        return Observable.create(this::subscribeLocation).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler)
                .map(HomeLocalPresenter::lookupCityInfo)
                .subscribe(this::onLocationReady, new ErrorLogConsumer());
    }

    /**
     * Turns a location into a CityInfo through the registered CityInfoFactory.
     */
    public static CityInfo lookupCityInfo(LocationInfo cityModel) throws Exception {
        return SingletonRegistry.get(
                CityInfoFactory.class).createCityInfo(cityModel);
    }

    /**
     * Unlike the other checks, this one carries a city, and its result goes to migrateMapper,
     * which stores it rather than starting another refresh.
     */
    public void onLocationReady(CityInfo cityInfo) throws Exception {
        HomeLocalMigrateChecker.CheckRequest evt = new HomeLocalMigrateChecker.CheckRequest(
                cityInfo, pageState.isSelected());
        evt.reason = "after req location";
        evt.addTabTrigger();

        HomeLocalMigrateChecker.CheckResult migrateState = migrateChecker.check(evt);
        migrateMapper.apply(migrateState);
    }

    /**
     * Runs each time the tab becomes selected. A red dot source, when set, overrides the stored
     * shown flag. If the dot was visible, the selection is logged as a REDPOINT element event, and
     * the dot is hidden in either case.
     */
    public void onMigrateResult(Boolean isFromNetwork) throws Exception {
        RedDotSource source = redDotState.source;
        boolean shown;
        if (source != null) {
            shown = source.isShown();
        } else {
            shown = redDotState.shown;
        }
        if (shown) {
            ClientEvent.ElementPackage pack = new ClientEvent.ElementPackage();
            pack.action2 = "REDPOINT";
            ParamsBuilder builder = new ParamsBuilder();
            pack.params = CommonHelper.buildParams("nearby", builder.params, "redpoint_loc", builder);
            ClientLogger.logElementEvent("702352",
                    null, 1, pack, null, null);

            Logger.info(TAG, "selected - hide red dot");
        }
        hideRedDot();
    }

    public final void hideRedDot() {
        redDotState.setShown(false);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Any other tag still gets the class key, mapped to null.
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(HomeLocalPresenter.class, new HomeLocalPresenterInjector());
            return map;
        }
        map.put(HomeLocalPresenter.class, null);
        return map;
    }

    /**
     * Only states 0 and 4 are handled; any other value does nothing.
     */
    public final void onRedDotStateChanged(int state) {
        switch (state) {
            case 0: {
                // State 0 is ignored while the tab is selected.
                if (pageState.isSelected()) {
                    return;
                }
                HomeLocalMigrateChecker.CheckRequest evt = new HomeLocalMigrateChecker.CheckRequest(
                        null, pageState.isSelected());
                evt.addTabTrigger();
                evt.reason = "red dot state - check";
                evt.addTrigger(16);

                HomeLocalMigrateChecker.CheckResult migrateState =
                        migrateChecker.check(evt);

                Function<HomeLocalMigrateChecker.CheckResult, HomeLocalMigrateChecker.CheckerChain> chain =
                        this::evaluateMigrateOnTab;
                chain.apply(migrateState);

                // Selection is read again after the chain has run, and that read picks state 1 or
                // 3.
                if (pageState.isSelected()) {
                    tipsState.setState(1);
                } else {
                    tipsState.setState(3);
                }
                break;
            }
            case 4: {
                HomeLocalMigrateChecker.CheckRequest evt = new HomeLocalMigrateChecker.CheckRequest(
                        null, pageState.isSelected());
                evt.reason = "red dot state - refresh finish";
                evt.addTabTrigger();
                evt.addTrigger(16);
                // State 4 is handled whatever the selection, with trigger 32 added only when
                // selected.
                if (pageState.isSelected()) {
                    evt.addTrigger(32);
                }
                HomeLocalMigrateChecker.CheckResult migrateState =
                        migrateChecker.check(evt);
                Function<HomeLocalMigrateChecker.CheckResult, HomeLocalMigrateChecker.CheckerChain> chain =
                        this::evaluateMigrateOnRefresh;
                chain.apply(migrateState);
                break;
            }
        }
    }

    /**
     * Example: showRedDot false, showTip true and city X give a hidden dot, page city X saved to
     * CityStore, the tip timestamp written and showTipSubject emitting true. With neither flag
     * set, X is saved only when saveCity is true, and the page city is left as it was.
     */
    public HomeLocalMigrateChecker.CheckerChain applyMigrateResult(HomeLocalMigrateChecker.CheckResult state) {
        if (state.showRedDot) {
            Logger.info(TAG, state.hashCode() + ",show red dot");
            redDotState.setShown(true);
        } else {
            redDotState.setShown(false);
        }

        if (state.city != null) {
            if (state.showTip || state.showRedDot) {
                pageState.city = state.city;
                CityStore.save(state.city);
            } else {
                if (state.saveCity) {
                    CityStore.save(state.city);
                }
            }
        }

        if (state.showTip) {
            Logger.info(TAG, state.hashCode() + ",show tip next refresh");
            long now = System.currentTimeMillis();
            CommonHelper.putLong(RoamingPrefs.preferences,
                    "last_migrate_tip_timestamp", now);
        }

        // Emits on every result, false included, so subscribers also see the tip cleared.
        pageState.showTipSubject.onNext(state.showTip);

        return migrateChecker;
    }
}
