/*
 * Shows a limited number of toasts about playing without Wi-Fi and keeps process-wide flags around
 * them. A toast can be triggered by a follow state change, a splash feed action event, a player
 * state change or a ViewEvent. Each trigger is gated by some mix of SameCityGuideSetting, the
 * network type, FreeTrafficConfig, the follow state and the cooling flag, and each toast shown
 * spends one unit of DetailConfig.noWifiToastCount. onBind subscribes to follow state, EventBus
 * and back presses; onUnbind undoes these and logs the toast if it is still pending.
 */
package detail.autoplay;

import com.smile.gifmaker.R;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.autoplay.state.NetworkState;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.EventBusHelper;
import app.business.KtvMusicUtil;
import app.feed.util.FeedHelper;
import app.page.tab.BaseFragment;
import app.page.tab.FollowObservable;
import app.inject.InjectorProvider;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import app.main.core.splash.SameCityGuideSetting;
import app.home.event.SplashFeedActionEvent;
import app.base.core.detail.slide.DetailConfig;
import j.a.a.listeners.BackPressListener;
import app.log.ClientLogger;
import app.utility.ThreadUtils;
import common.freetraffic.FreeTrafficConfig;
import app.framework.event.ViewEvent;
import app.kit.ui.widget.popup.toast.ToastHandle;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;

public class AutoPlayPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Static, so it is shared by all instances. A shown toast sets it, and two of the triggers
     * check it; a quick second back press, or the player and view paths running in the foreground,
     * clear it.
     */
    public static boolean autoPlayCooling = false;
    /**
     * Static. It starts true, turns false when a toast is shown, and returns to true once
     * showNoWifiToastLog records that toast, so onUnbind logs each toast at most once.
     */
    public static boolean noWifiToastShown = true;
    @Inject
    public QPhoto photo;

    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;

    public final Runnable autoPlayRunnable = new AutoPlayRunnable(this);

    public ToastHandle toastHandle;

    /**
     * Time of the previous back press in ms; because it starts at 0, the first press never counts
     * as repeated.
     */
    public long lastBackPressTime;
    public FollowObservable followObservable;
    public final NetworkState.StateListener mNetworkStateListener = new NetworkListener(this);

    public NetworkState mNetworkState;

    public final BackPressListener mBackPressInterceptor = new AutoPlayBackPressListener(this);

    /**
     * Receives follow state values. On true it removes and then re-adds the network listener, so
     * the listener is registered exactly once, and may show a toast; on false it only unregisters
     * the listener. It does nothing until onCreate has set mNetworkState.
     */
    public void onNetworkChanged(Boolean eventBase) throws Exception {
        if (mNetworkState == null) {
            return;
        }
        if (eventBase.booleanValue()) {
            this.mNetworkState.listeners.remove(this.mNetworkStateListener);
            this.mNetworkState.listeners.add(this.mNetworkStateListener);
            if (!autoPlayCooling && !SingletonRegistry.get(SameCityGuideSetting.class).isEnabled()
                    && KtvMusicUtil.getNetworkType(getContext()) == 2
                    && !SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficActive()) {
                showNoWifiToast();
            }
        } else {
            this.mNetworkState.listeners.remove(this.mNetworkStateListener);
        }
    }

    /**
     * Example: presses at 1000 ms and 3000 ms are 2000 ms apart, under 2500, so cooling is
     * cleared; a later press at 6000 ms is 3000 ms after that and is not repeated. The method
     * always returns false, so the press is never consumed here.
     */
    public boolean handleBackPress() {
        long now = System.currentTimeMillis();
        // a second press within 2.5 s clears the cooling flag
        boolean repeated = false;
        if (now - this.lastBackPressTime < 2500) {
            repeated = true;
        }
        if (repeated) {
            autoPlayCooling = false;
        }
        lastBackPressTime = now;
        return false;
    }

    /**
     * Marks the pending toast as logged and sends one event, built from element, area and photo
     * content packages, attributed to detailFragment.
     */
    public final void showNoWifiToastLog() {
        noWifiToastShown = true;
        ClientEvent.ElementPackage element_package = new ClientEvent.ElementPackage();
        element_package.action2 = "NO_WIFI_TOAST_BUTTON";
        ClientEvent.AreaPackage area_package = new ClientEvent.AreaPackage();
        area_package.name = "PHOTO_PLAY_FUNC";
        ClientContent.ContentPackage cp_package = new ClientContent.ContentPackage();
        cp_package.photoPackage = FeedHelper.buildPhotoPackage(this.photo.getEntity());
        ClientLogger.logEvent("", this.detailFragment, 7, element_package, area_package, cp_package, null, null, false, null);
    }

    /**
     * Example: with a count of 2, the first two calls each show a toast and the third does
     * nothing. Each toast shown sets cooling, marks the toast as unlogged and posts
     * autoPlayRunnable to the main thread.
     */
    public final void showNoWifiToast() {
        // only while toasts of this kind remain
        if (DetailConfig.noWifiToastCount > 0) {
            DetailConfig.noWifiToastCount -= 1;
            autoPlayCooling = true;
            AutoPlayPresenter.noWifiToastShown = false;
            this.toastHandle = ToastHandle.make(R.string.z1);
            ThreadUtils.postToMainThread(this.autoPlayRunnable);
        }
    }

    /**
     * Acts only while following, on state 2, with the same-city guide and free traffic both off;
     * in the background it shows a toast, otherwise it clears cooling.
     */
    public void onPlayerStateChanged(int state) {
        if (followObservable != null && followObservable.isFollowing()
                && 2 == state
                && !SingletonRegistry.get(SameCityGuideSetting.class).isEnabled()
                && !SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficActive()) {
            if (ActivityContext.instance.inBackground) {
                showNoWifiToast();
            } else {
                autoPlayCooling = false;
            }
        }
    }

    @Override
    public void onCreate() {
        mNetworkState = SingletonRegistry.get(NetworkState.class);
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // A new FollowObservable is created on each bind; its state subscription is held in
        // disposables, and its errors go to the shared error consumer.
        followObservable = new FollowObservable(detailFragment);
        disposables.add(this.followObservable.observeState().subscribe(this::onNetworkChanged, Functions.ERROR_CONSUMER));
        // The back press interceptor is registered only on HomeActivity, and onUnbind removes it
        // under the same check.
        if ((getActivity() instanceof HomeActivity)) {
            ((HomeActivity) getActivity()).addBackPressInterceptor(mBackPressInterceptor);
        }
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        // Drops any pending autoPlayRunnable and the network listener so that neither fires after
        // unbind.
        ThreadUtils.handler.removeCallbacks(this.autoPlayRunnable);
        mNetworkState.listeners.remove(this.mNetworkStateListener);
        if (!noWifiToastShown) {
            showNoWifiToastLog();
        }
        if ((getActivity() instanceof HomeActivity)) {
            ((HomeActivity) getActivity()).removeBackPressInterceptor(mBackPressInterceptor);
        }
    }

    /**
     * Returns a new AutoPlayInjector for "injector" and null otherwise; tag must be non-null.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new AutoPlayInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsByTag = new HashMap();
        if (tag.equals("injector")) {
            objectsByTag.put(AutoPlayPresenter.class, new AutoPlayInjector());
        } else {
            objectsByTag.put(AutoPlayPresenter.class, null);
        }
        return objectsByTag;
    }

    /**
     * Event type 4 shows a toast under the same gates as the follow path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SplashFeedActionEvent event) {
        if (event.type == 4
                && !autoPlayCooling
                && !SingletonRegistry.get(SameCityGuideSetting.class).isEnabled()
                && KtvMusicUtil.getNetworkType(getContext()) == 2
                && !SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficActive()) {
            showNoWifiToast();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewEvent event) {
        // Any visible toast is cancelled and dismissed before the follow and network checks.
        if (toastHandle != null && toastHandle.isShowing()) {
            toastHandle.cancel();
            toastHandle.dismiss();
        }
        // Requires network state, a follow observable and an active follow; on this path the
        // network type comes from NetworkState rather than from KtvMusicUtil.
        if (!(mNetworkState == null || followObservable == null || !followObservable.isFollowing())) {
            if (2 == mNetworkState.networkType
                    && !SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficActive()) {
                if (ActivityContext.instance.inBackground) {
                    showNoWifiToast();
                } else {
                    autoPlayCooling = false;
                }
            }
        }
    }
}
