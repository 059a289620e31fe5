/*
 * Keeps the detail page's current photo in step with network changes. On bind it registers on
 * EventBus and records the active connection type. Mobile events only record the type. A switch
 * back to Wi-Fi, or a successful Kcard activation, triggers requestFreeTraffic. That method asks
 * the game's feed loader to reload the pager's current photo. When the reload completes,
 * onFeedRefreshed emits true on the injected photo-updated subject. The injector methods return a
 * fresh generated injector for the "injector" tag.
 */
package app.gamecenter.detail.presenter;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;

import app.view.util.AppUtils;
import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.model.PhotoModel;
import app.freetraffic.KcardActivateEvent;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import platform.network.NetworkStateEvents;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.web.base.common.FeedResponse;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public class FreeTrafficPresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public GameDetailModel detailContext;

    @Inject
    @Nullable
    public GamePhotoViewPager photoViewPager;

    @Inject("DETAIL_PHOTO_UPDATED_EVENT")
    public PublishSubject<Boolean> photoUpdatedSubject;

    public GifshowActivity activity;
    /**
     * Defaults to Wi-Fi when onBind finds no active network. onWifiActivateEvent compares against
     * it to detect a switch, so a missing network info never counts as a change to Wi-Fi.
     */
    public int networkType = ConnectivityManager.TYPE_WIFI;

    @Override
    public void onBind() {
        EventBus.getDefault().register(this);
        activity = (GifshowActivity) getActivity();
        NetworkInfo networkInfo = AppUtils.getActiveNetworkInfo(activity);
        if (networkInfo != null) {
            networkType = networkInfo.getType();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the reload first and only then marks the type as Wi-Fi. After this, Wi-Fi events
     * are ignored until a mobile event arrives.
     */
    public void resetNetworkType() {
        requestFreeTraffic();
        networkType = ConnectivityManager.TYPE_WIFI;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileActivateEvent(NetworkStateEvents.MobileEvent event) {
        // Records the type without reloading anything. Its only effect is to arm the next Wi-Fi
        // event, for example mobile then Wi-Fi gives one delayed reload.
        networkType = ConnectivityManager.TYPE_MOBILE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiActivateEvent(NetworkStateEvents.WifiEvent event) {
        // Only a change from another type refreshes. networkType is set to Wi-Fi here, so later
        // Wi-Fi events do nothing until a mobile event arrives.
        if (networkType != ConnectivityManager.TYPE_WIFI) {
            networkType = ConnectivityManager.TYPE_WIFI;
            Logger.info("GamePlayFreeTraffic", "change to wifi");
            // The reload runs 200 ms later on the main handler. networkType is already Wi-Fi by
            // then, so further Wi-Fi events in that window schedule nothing.
            ThreadUtils.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFreeTraffic();
                }
            }, 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKcardActivateEvent(KcardActivateEvent event) {
        if (event.status == KcardActivateEvent.Status.SUCCESS) {
            Logger.info("GamePlayFreeTraffic", "change to free traffic");
            requestFreeTraffic();
        }
    }

    /**
     * Passed as the refreshPhoto callback. It emits only when the pager is present, but it always
     * logs.
     */
    public void onFeedRefreshed(FeedResponse feed) throws Exception {
        if (photoViewPager != null) {
            photoUpdatedSubject.onNext(true);
        }
        Logger.info("GamePlayFreeTraffic", "notify feed refreshed");
    }

    // Reloads the current photo and notifies listeners once it has been refreshed.
    public final void requestFreeTraffic() {
        if (photoViewPager == null) {
            return;
        }

        // If no factory exists for this game id, or the pager has no current photo, the call
        // silently does nothing.
        final GameDataFactory dataFactory = GameDataFactory.from(detailContext.detailParams.gameId);
        PhotoModel photo = photoViewPager.getCurrPhoto();

        if (dataFactory != null && photo != null) {
            dataFactory.feedLoader.refreshPhoto(activity, photo, this::onFeedRefreshed, null);
        }
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new FreeTrafficPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (s.equals("injector")) {
            objectMap.put(FreeTrafficPresenter.class, new FreeTrafficPresenterInjector());
        } else {
            objectMap.put(FreeTrafficPresenter.class, null);
        }
        return objectMap;
    }
}
