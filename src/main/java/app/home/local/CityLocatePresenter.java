/*
 * Decides which city the local home page shows and whether it falls back from a roaming city to
 * the local one. onBind sets currentCity from the home city and picks the selected city. It then
 * either falls back to local state at once or fetches a location city. The fetch runs off the main
 * thread and hands results to CityConsumer and errors to LocateErrorConsumer, both built with this
 * presenter. onLocateFinished compares the located city with the stored migrate city, the roaming
 * timestamp and the last visited city, then sets a roam state and a tips state. setRoamState
 * resets the selection to currentCity, so currentCity must be set before any state change.
 */
package app.home.local;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.nearby.stagger.HomeLocalPageState;

import app.view.util.AppUtils;
import app.core.base.task.queue.RequestProcessor;
import lib.base.app.reduce.helper.CityMapper;
import app.core.main.location.util.CityUtils;
import app.local.CityCacheKey;
import app.local.CityInfoFactory;
import app.local.home.RoamingPrefs;
import app.local.home.header.city.CityStore;
import app.core.main.nearby.home.roam.RoamingHelper;
import app.local.tips.InterfaceTipsState;
import app.core.utility.Logger;
import app.core.utility.StringUtils;
import app.singleton.SingletonRegistry;
import net.jaldazo.ThreadPools;
import app.shared.feature.city.model.CityInfo;
import mvp.core.ViewBinder;
import mvp.presenter.BasePresenter;
import app.mvps.core.presenter.util.field.ObservableValue;
import app.inject.TagObjectProvider;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

/**
 * 该类包含同城定位和roaming的逻辑。
 */
public class CityLocatePresenter extends BasePresenter implements TagObjectProvider, ViewBinder {

    public static final String TAG = "t1";
    /**
     * Home city mapped from CityStore in onBind; setRoamState resets the selection to it and
     * onRoamingAction posts it on the EventBus. It is null until onBind runs.
     */
    public CityInfo currentCity;
    @Inject("local_city_select")
    public ObservableValue<CityInfo> selectedCityHolder;
    @Inject("HOME_LOCAL_PAGE_STATE")
    public HomeLocalPageState pageState;

    @Inject("NEARBY_INTERFACE_TIPS_STATE")
    public InterfaceTipsState cityTipsState;

    /**
     * Created once per presenter; subscribeCity queues work on it and onUnbind cancels whatever is
     * still pending.
     */
    public final RequestProcessor lifecycleHelper;

    public CityLocatePresenter() {
        this.lifecycleHelper = AppUtils.buildProcessor();
    }

    @Override
    public void onBind() {
        // Must run first, because both branches below and any later setRoamState call write
        // currentCity into the cache and the selection.
        currentCity = CityMapper.map(CityStore.getHomeCity());
        CityInfo cityInfo = SingletonRegistry.get(CityCacheKey.class).getLastVisitCity();
        Logger.log(TAG, "getLastVisitCity->" + cityInfo);
        // A non-local last visited city is kept as the selection; a null or local one is
        // overwritten with the home city.
        if (cityInfo != null && !cityInfo.mIsLocal) {
            setSelectedCity(cityInfo);
        } else {
            SingletonRegistry.get(CityCacheKey.class).setLastVisitCity(currentCity);
            setSelectedCity(currentCity);
        }
        if (!CityUtils.isRoamingAvailable()) {
            Logger.log(TAG, "Roaming the failure，Return to Local");
            // State 2 also zeroes the roam timestamp pref inside setRoamState.
            setRoamState(2);
        } else {
            Single observable;
            // When the flag is on, the player config is wrapped directly; otherwise
            // CityFetchCallable is called lazily when the Single is subscribed.
            if (AppUtils.isFlagEnabled()) {
                observable = Single.just(AppUtils.getPlayerConfig());
            } else {
                observable = Single.fromCallable(new CityFetchCallable(this));
            }
            // Mapping runs on the computation scheduler and results are delivered on the trivial
            // scheduler; the disposable joins the presenter's disposables.
            Disposable sub = observable.map(ToCityInfo.INSTANCE).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler).subscribe(new CityConsumer(this), new LocateErrorConsumer(this));
            disposables.add(sub);
        }
        // Tip actions are routed to onRoamingAction through RoamingActionConsumer; errors on this
        // stream are dropped by the empty consumer.
        Disposable sub = ((Observable) cityTipsState.stateObservable)
                .subscribe(new RoamingActionConsumer(this), Functions.emptyConsumer());
        disposables.add(sub);
    }

    @Override
    public void onUnbind() {
        this.lifecycleHelper.cancel();
    }

    /**
     * Decision tree. Example: a migrate city is stored, the located city is found and differs from
     * it, there is no roaming city, and the last visited city differs from the located one. If the
     * timestamp is 0 and RoamingHelper reports no roaming, the located city becomes the new
     * migrate city and tips state 1 is set.
     */
    public final void onLocateFinished(CityInfo result) {
        // A null result or one without a name counts as a failed locate and forces state 2.
        if (result == null || result.mCityName == null) {
            Logger.log(TAG, "Roaming the failure，Return to Local");
            setRoamState(2);
        } else {
            Logger.log(TAG, "Locate Finish");
            Logger.log(TAG, "LastCheckLocationCity->" + CityStore.getMigrateCity());
            Logger.log(TAG, "Current Location City->" + CityUtils.findCity(AppUtils.getPlayerConfig()));
            if (CityStore.getMigrateCity() == null) {
                // 如果之前没有定位成功过的城市，那么不考虑迁徙的情况
                if (RoamingPrefs.getRoamTimestamp() > 0) {//有上次异地定位
                    Logger.log(TAG, " No migrate，Exists roaming，Return to Local");
                    setRoamState(3);
                }
            } else {
                CityInfo cityInfo = CityUtils.findCity(AppUtils.getPlayerConfig());
                // The city counts as found only if it has a non-empty pinyin or any coordinate
                // other than 0. A city with empty pinyin at latitude 0 and longitude 0 counts as
                // not found and takes the no-migrate branch.
                boolean isFound = cityInfo != null && (!StringUtils.isEmpty(cityInfo.mPinYin) || Double.compare(0, cityInfo.mLatitude) !=0 || Double.compare(0, cityInfo.mLongitude) !=0);

                // 如果定位城市和Migrate城市一致，也不用考虑迁徙的情况
                if (!isFound || CityStore.isSameCity(CityStore.getMigrateCity(), CityUtils.findCity(AppUtils.getPlayerConfig()))) {
                    if (RoamingPrefs.getRoamTimestamp() > 0) {//有上次异地定位
                        Logger.log(TAG, " No migrate，Exists roaming，Return to Local");
                        setRoamState(3);
                    }
                } else {
                    Logger.log(TAG, " Exists migrate city ->");
                    //有迁徙，有异地
                    if (CityStore.hasRoamingCity() && selectedCityHolder != null && selectedCityHolder.value != null) {
                        Logger.log(TAG, "Roaming the failure，Return to Local");
                        setRoamState(2);
                        cityTipsState.setState(0);
                        return;
                    }
                    // 判断 roaming 的城市和 Migrate 是不是同一个城市的，如果是，不用在 Tips 打扰用户了。
                    CityInfo locateCity = SingletonRegistry.get(CityInfoFactory.class).createCityInfo(AppUtils.getPlayerConfig());
                    boolean isSameCity = false;
                    // Without a city name there is nothing to compare, so isSameCity stays false
                    // and the code goes on to the tips decision.
                    if (!StringUtils.isEmpty(locateCity.mCityName)) {
                        isSameCity = CityStore.isSameCity(SingletonRegistry.get(CityCacheKey.class).getLastVisitCity(), locateCity);
                    }
                    // 如果 Roaming 和 Migrate 的城市是同一个，不能在底部提示 Tips
                    if (isSameCity) {
                        Logger.log(TAG, "Roaming city and migrate city are the same city，Return to Local");
                        setRoamState(3);
                        cityTipsState.setState(0);
                        return;
                    }

                    // Holds only when no roaming timestamp has been stored and the migrate city
                    // differs from the freshly created located city.
                    boolean isNeverRoam = RoamingPrefs.getRoamTimestamp() == 0 && !CityStore.isSameCity(CityStore.getMigrateCity(), SingletonRegistry.get(CityInfoFactory.class).createCityInfo(AppUtils.getPlayerConfig()));
                    if (isNeverRoam) {//一次这些都没有
                        Logger.log(TAG, " No roaming，Exists migrate city");
                        if (!RoamingHelper.hasRoaming()) {
                            CityStore.setMigrateCity(CityUtils.findCity(AppUtils.getPlayerConfig()));
                            cityTipsState.setState(1);
                        } else {
                            cityTipsState.setState(0);
                        }

                    } else {//有过异地
                        // A stored roaming timestamp means no roam or tips state is changed here.
                        Logger.log(TAG, " After roaming， Within an hour migrate ,No operations");
                    }
                }
            }
        }

    }

    /**
     * Action 1 switches back to the current city when the last visit was not local, and sets tips
     * state 2. Action 3 only sets tips state 2, and other values are ignored.
     */
    public void onRoamingAction(Integer actionType) throws Exception {
        if (actionType == 1) {
            // 上次访问城市非本地时，通知切换到当前城市
            if (!SingletonRegistry.get(CityCacheKey.class).getLastVisitCity().mIsLocal) {
                EventBus.getDefault().post(currentCity);
            }
            cityTipsState.setState(2);
        } else if (actionType == 3) {
            cityTipsState.setState(2);
        }
    }

    /**
     * A locate error changes state only when a roaming timestamp is stored; otherwise nothing is
     * reset.
     */
    public final void onError(Throwable error) {
        if (RoamingPrefs.getRoamTimestamp() > 0) {//有上次异地定位
            Logger.log(TAG, " Locate failure，Have a roaming，Return to Local");
            setRoamState(3);
        }
    }

    /**
     * The emitter is handed to SubscribeRunnable on the lifecycle processor, so the work is
     * dropped once onUnbind cancels it.
     */
    public void subscribeCity(final SingleEmitter emitter) throws Exception {
        this.lifecycleHelper.submit(new SubscribeRunnable(this, emitter));
    }

    public final void setSelectedCity(@Nonnull CityInfo cityInfo) {
        if (selectedCityHolder != null) {
            selectedCityHolder.value = cityInfo;
            // Writing value alone does not notify observers; notifyChanged is what pushes the new
            // city to them.
            selectedCityHolder.notifyChanged();
            Logger.log(TAG, "mCurrentSelectCity setValue->" + cityInfo);
        }
    }

    public final void setRoamState(int state) {
        CommonHelper.putPrefInt(RoamingPrefs.prefs, "roam_city_state", state);
        // States 0, 2 and 3 clear the roam timestamp, so later checks of getRoamTimestamp() > 0
        // stop treating the user as roaming; any other state keeps the timestamp.
        if (state == 2 || state == 3 || state == 0) {
            CommonHelper.putPrefLong(RoamingPrefs.prefs, "home_local_page_roam_city_timestamp", 0L);
        }
        SingletonRegistry.get(CityCacheKey.class).setLastVisitCity(currentCity);
        setSelectedCity(currentCity);
        // Only a selected page gets the state update to 4 and the new city; an unselected page
        // just has its last visited city written again.
        if (pageState.isSelected()) {
            pageState.updateState(4);
            if (currentCity != null) {
                pageState.city = currentCity;
            }
        } else {
            SingletonRegistry.get(CityCacheKey.class).setLastVisitCity(currentCity);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields an object, a new CityLocateInjector; any other tag
        // returns null.
        Object result = null;
        if (tag.equals("injector")) {
            result = new CityLocateInjector();
        }

        return result;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always returns one entry keyed by this class; the value is null for any tag other than
        // "injector".
        Map<Class, Object> result = new HashMap<>();
        if (tag.equals("injector")) {
            result.put(CityLocatePresenter.class, new CityLocateInjector());
        } else {
            result.put(CityLocatePresenter.class, null);
        }
        return result;
    }
}
