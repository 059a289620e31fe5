/*
 * Loads hot and resort places around the map centre and publishes them through the injected
 * LocationProvider's observable field. Binding adds two listeners to the provider's resortInfo,
 * registers on the event bus and starts a load; unbinding removes the listeners and unregisters.
 * Each request disposes the previous subscription, so an older in-flight request no longer reaches
 * its consumer. Responses go to HotResortPlaceConsumer and errors to ErrorConsumer. A
 * LocalTabHideEvent on the main thread triggers a reload.
 */
package j.a.p.presenter;

import android.annotation.SuppressLint;

import com.baidu.mapapi.model.LatLng;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;
import com.yxcorp.map.presenter.ResortLocationPresenter;

import app.rx.ErrorConsumer;
import app.event.LocalTabHideEvent;
import app.core.common.model.place.HotResortResponse;
import app.post.EventBusHelper;
import app.core.map.listener.PlaceEventListener;
import j.a.p.location.LocationProvider;
import app.core.map.util.MapDefaults;
import app.network.response.ApiResult;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotResortPresenter extends PresenterManager implements InjectorProvider {

    public PlaceEventListener placeEventListener;
    public HotResortInfoListener hotPlaceListener;

    @Inject
    public LocationProvider locationProvider;

    public Disposable requestSubscription;

    /**
     * Child presenters are added once, at construction, not on each bind.
     */
    public HotResortPresenter() {
        add(new ResortLocationPresenter());
        add(new ResortPlacePresenter());
    }

    @Override
    public void onBind() {
        // Unbind sets both listeners to null, so every bind creates fresh ones and the removal in
        // unbind matches exactly what was added.
        if (placeEventListener == null) {
            placeEventListener = new HotResortPlaceEventListener(this);
        }
        // locationProvider and its resortInfo must already be injected and non-null when bind
        // runs, or this throws.
        locationProvider.resortInfo.placeEventListeners.add(placeEventListener);
        if (hotPlaceListener == null) {
            hotPlaceListener = new HotResortInfoListener(this);
        }
        locationProvider.resortInfo.updateListeners.add(hotPlaceListener);
        EventBusHelper.register(this);
        refreshLocation();
    }

    @Override
    public void onUnbind() {
        if (placeEventListener != null) {
            locationProvider.resortInfo.placeEventListeners.remove(placeEventListener);
            placeEventListener = null;
        }
        if (hotPlaceListener != null) {
            locationProvider.resortInfo.updateListeners.remove(hotPlaceListener);
            hotPlaceListener = null;
        }
        EventBusHelper.unregister(this);
    }

    @SuppressLint("CheckResult")
    public void requestHotPlaces(LatLng mapLatlng) {
        // Only the latest request stays subscribed; calling twice quickly cancels delivery of the
        // first.
        if (requestSubscription != null) {
            requestSubscription.dispose();
        }
        // Longitude is sent before latitude, both as strings; for example, LatLng(39.9, 116.4)
        // sends "116.4" then "39.9".
        requestSubscription = SingletonRegistry.get(KwaiApiService.class)
                .getHotAndResortPlace(
                        String.valueOf(mapLatlng.longitude),
                        String.valueOf(mapLatlng.latitude))
                .subscribe(new HotResortPlaceConsumer(this), new ErrorConsumer());
    }

    public void onPlaceLoaded(ApiResult<HotResortResponse> result) throws Exception {
        // The value is assigned before notifyChanged so that observers read the new data; a null
        // result.data makes getPlace return null.
        locationProvider.placeLiveData.value = result.data;
        locationProvider.placeLiveData.notifyChanged();
    }

    public final void refreshLocation() {
        // mapConfig must be non-null, and an unset centre falls back to
        // MapDefaults.DEFAULT_LAT_LNG.
        LatLng targetLatlng = locationProvider.mapConfig.centerLatLng;
        requestHotPlaces(targetLatlng != null ? targetLatlng : MapDefaults.DEFAULT_LAT_LNG);
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new HotResortPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap objectMaP = new HashMap();
        if (s.equals("injector")) {
            objectMaP.put(HotResortPresenter.class, new HotResortPresenterInjector());
            return objectMaP;
        }
        objectMaP.put(HotResortPresenter.class, null);
        return objectMaP;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LocalTabHideEvent event) {
        refreshLocation();
    }
}
