package app.retrofit.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

import platform.network.NetworkStateEvents;

/**
 * Watches the device's network and posts an event on the app's bus each time the kind of network
 * changes: wifi, mobile, or none.
 */
public final class NetworkMonitor {
    static final int NONE = 0;
    static final int WIFI = 1;
    static final int MOBILE = 2;

    private static int sState = -1;
    private static Context sContext;

    /** The device now uses a mobile network. */
    public static class MobileConnectedEvent {
    }

    /** The device now uses a mobile network. */
    public static class MobileActivateEvent {
    }

    /** The device now uses wifi. */
    public static class WifiConnectedEvent {
    }

    /** The device now uses wifi. */
    public static class WifiAvailableEvent {
    }

    /** The device now uses wifi. */
    public static class WifiActivateEvent {
    }

    /** The device has no network. */
    public static class NetworkUnavailableEvent {
    }

    /** The device now uses a mobile network. */
    public static class MobileAvailableEvent {
    }

    /** The kind of network changed (to wifi, mobile or none). */
    public static class NetworkChangeEvent {
    }

    /** The kind of network changed (to wifi, mobile or none). */
    public static class NetworkChangedEvent {
    }

    /** The device has a network again (wifi or mobile). */
    public static class NetworkReadyEvent {
    }

    private NetworkMonitor() {
    }

    /**
     * Starts watching the application's network (once per application); the state the device is
     * in now counts as the first change.
     */
    public static synchronized void start(Context context) {
        Context application = context.getApplicationContext();
        if (application == sContext) {
            return;
        }
        sContext = application;
        sState = -1;
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update(context);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        update(application);
    }

    static synchronized void update(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int state = info == null || !info.isConnected() ? NONE
                : info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
        if (state == sState) {
            return;
        }
        sState = state;
        EventBus bus = EventBus.getDefault();
        bus.post(new NetworkChangeEvent());
        bus.post(new NetworkChangedEvent());
        if (state != NONE) {
            bus.post(new NetworkReadyEvent());
        }
        if (state == WIFI) {
            bus.post(new WifiConnectedEvent());
            bus.post(new WifiAvailableEvent());
            bus.post(new WifiActivateEvent());
            bus.post(new NetworkStateEvents.WifiActivateEvent());
            bus.post(new NetworkStateEvents.WifiEvent());
        } else if (state == MOBILE) {
            bus.post(new MobileConnectedEvent());
            bus.post(new MobileActivateEvent());
            bus.post(new MobileAvailableEvent());
            bus.post(new NetworkStateEvents.MobileActivateEvent());
            bus.post(new NetworkStateEvents.MobileEvent());
        } else {
            bus.post(new NetworkUnavailableEvent());
            bus.post(new NetworkStateEvents.UnavailableEvent());
        }
    }
}
