/*
 * Shares one lazily created instance that batches location requests. Callers that pass the
 * permission and location-enabled checks are queued, and the first of them starts a location pass
 * and subscribes to the event bus. The success event answers every queued listener at once, then
 * unsubscribes, stops the current client and resets the state for the next pass. It also opens a
 * preview screen for a given place unless a config flag disables it.
 */
package app.business.location;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.beacon.event.LocationSuccessEvent;
import com.yxcorp.gifshow.ad.activity.CommercialLocationPreviewActivity;

import app.post.PermissionHelper;
import app.view.util.AppUtils;
import app.core.biz.common.config.CommercialConfig;
import app.runtime.AppConfig;
import app.core.biz.locate.client.LocationClient;
import app.core.biz.locate.client.LocationClientManager;
import biz.util.FileUtil;
import app.helper.CommonHelper;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CommercialLocationHelper {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile CommercialLocationHelper instance = null;
    public Set<Listener> listeners = new LinkedHashSet<>();
    public boolean locating = false;

    public static CommercialLocationHelper getInstance() {
        if (instance == null) {
            synchronized (CommercialLocationHelper.class) {
                if (instance == null) {
                    instance = new CommercialLocationHelper();
                }
            }
        }
        return instance;
    }

    public void openLocationPreview(@NonNull Activity activity,
                                    @NonNull String shopName,
                                    @NonNull String address,
                                    double latitude,
                                    double longitude) {
        // When the flag is set the call does nothing and gives the caller no feedback.
        if (CommercialConfig.previewDisabled) {
            return;
        }

        Intent intent = CommonHelper.newIntent(activity, CommercialLocationPreviewActivity.class, "title", shopName);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        activity.startActivity(intent);
    }

    public void requestLocation(Listener listener) {
        if (!PermissionHelper.hasPermission(AppConfig.getHost().getAppContext(), "android.permission.ACCESS_FINE_LOCATION")
                || !FileUtil.isLocationEnabled()) {
            // Failure is reported synchronously with false and null, and the listener is not
            // queued, so it is never called again for this request.
            listener.onLocationResult(false, null);
            return;
        }

        // The set ignores a listener that is already waiting and keeps the others in arrival
        // order.
        listeners.add(listener);

        // Later requests during a running pass only join the set; the isRegistered check keeps the
        // bus from being registered twice.
        if (!locating) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            AppUtils.resetProcessor();
            locating = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationSuccessEvent event) {
        //定位成功
        for (Listener listener : listeners) {
            // Every listener receives the same values, read from AppUtils at notification time.
            listener.onLocationResult(AppUtils.isFlagEnabled(), AppUtils.getPlayerConfig());
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Stops the client stored under the manager's current key; if no client is stored there,
        // this step is skipped.
        LocationClientManager clientManager = LocationClientManager.getInstance();
        LocationClient client = clientManager.clients.get(clientManager.currentKey);
        if (client != null) {
            client.stop();
        }
        listeners.clear();
        locating = false;
    }
}
