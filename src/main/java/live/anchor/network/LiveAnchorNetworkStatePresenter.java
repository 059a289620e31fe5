/*
 * Shows the anchor a mobile-network tip and forwards connectivity changes to the live stream's
 * network state manager. onBind registers with the default EventBus and, if the device is already
 * on mobile data, shows the tip at once. onUnbind unregisters, so the three main-thread handlers
 * only fire while the presenter is bound. showNetworkToast picks the tip text from the
 * free-traffic setup and reads a static flag shared by every instance, so the first tip is a
 * dialog and later ones are toasts. The injector lookups hand the framework a LiveAnchorInjector
 * that fills liveAnchorModel.
 */
package live.anchor.network;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.biz.BizUtil;
import common.freetraffic.FreeTrafficConfig;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import app.live.dialog.DialogShownFlag;
import com.smile.gifmaker.R;
import app.live.model.LiveAnchorModel;
import app.live.util.LiveLogger;
import app.retrofit.network.NetworkMonitor.MobileAvailableEvent;
import app.retrofit.network.NetworkMonitor.NetworkUnavailableEvent;
import app.retrofit.network.NetworkMonitor.WifiAvailableEvent;
import mvps.presenter.PresenterManager;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import app.utility.StringUtils2;
import app.view.util.AppUtils;
import app.dialog.PopupDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAnchorNetworkStatePresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public LiveAnchorModel liveAnchorModel;

    @Override
    public void onBind() {
        // Registration is undone in onUnbind; without that the bus would keep delivering events to
        // a presenter that is no longer bound.
        EventBus.getDefault().register(this);
        if (AppUtils.isMobileConnected(getActivity())) {
            showNetworkToast();
        }
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    public final void showNetworkToast() {
        String message = getString(R.string.live_using_mobile_network_tips);
        // The text only departs from the default tip when the local override is on and free
        // traffic is enabled. Expecting free traffic without a free-traffic CDN gives the
        // ignore-free-flow tip, expecting it with such a CDN shows the CDN host, and not expecting
        // it keeps the default.
        if (CommonHelper.isLocalOverride()) {
            FreeTrafficConfig freeTrafficConfig = SingletonRegistry.get(FreeTrafficConfig.class);
            if (freeTrafficConfig.isEnabled()) {
                if (liveAnchorModel.streamConfig.mExpectFreeTraffic && !liveAnchorModel.streamConfig.mIsFreeTrafficCdn) {
                    message = getString(R.string.live_use_mobile_network_tips_ignore_free_Flow);
                } else if (liveAnchorModel.streamConfig.mExpectFreeTraffic && liveAnchorModel.streamConfig.mIsFreeTrafficCdn) {
                    message = SingletonRegistry.get(FreeTrafficConfig.class).getCdnHost();
                    // An empty CDN host falls back to the default tip rather than showing a blank
                    // title.
                    if (StringUtils2.isEmpty(message)) {
                        message = getString(R.string.live_using_mobile_network_tips);
                    }
                }
            }
        }
        // The flag is static and is set right after the first dialog, so only the first tip across
        // all instances becomes a cancelable dialog; every later tip is a toast with the same
        // text.
        if (!DialogShownFlag.shown) {
            PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
            builder.title = message;
            builder.setPositiveTextRes(R.string.i_know);
            builder.cancelable = true;
            BizUtil.show(builder);
            DialogShownFlag.shown = true;
        } else {
            CommonUtils.createToast(message);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        Object obj = null;
        // tag must not be null, since equals is called on it; any tag other than injector yields
        // null.
        if (tag.equals("injector")) {
            obj = new LiveAnchorInjector();
        }
        return obj;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectsMap.put(LiveAnchorNetworkStatePresenter.class, new LiveAnchorInjector());
        } else {
            // Other tags still get a one-entry map, with this class as the key and null as the
            // value.
            objectsMap.put(LiveAnchorNetworkStatePresenter.class, null);
        }
        return objectsMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MobileAvailableEvent mobileAvailableEvent) {
        LiveLogger.log("LiveAnchorNetworkStatePresenter", "OnMobileAvailable");

        showNetworkToast();
        // Unlike the Wi-Fi handler, the mobile handler shows the tip before it reports the change.
        liveAnchorModel.networkModule.networkStateManager.networkChanged(1, "127.0.0.1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkUnavailableEvent networkUnavailableEvent) {
        LiveLogger.log("LiveAnchorNetworkStatePresenter", "OnNetworkUnAvailable");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WifiAvailableEvent wifiAvailableEvent) {
        LiveLogger.log("LiveAnchorNetworkStatePresenter", "OnWifiAvailable");

        liveAnchorModel.networkModule.networkStateManager.networkChanged(2, "127.0.0.1");
    }
}
