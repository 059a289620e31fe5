/*
 * Checks that NetworkMonitor posts events on the default EventBus when connectivity changes. The
 * test registers itself as a subscriber. It sets the shadow connectivity manager's active network
 * to disconnected wifi and broadcasts a connectivity change, then to connected wifi and broadcasts
 * again, idling the looper after each broadcast so receivers run. Only the last two events are
 * checked, because events posted earlier in the run may also be in the list.
 */
package app.retrofit.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onWifi(NetworkMonitor.WifiAvailableEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onNone(NetworkMonitor.NetworkUnavailableEvent event) {
        events.add(event);
    }

    @Test
    public void aNetworkChangeAfterTheStartIsPosted() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        EventBus.getDefault().register(this);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it must be idled before the next network
        // state is set.
        ShadowLooper.idleMainLooper();
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // Unregistering before the asserts leaves no subscriber on the shared default bus if an
        // assert fails.
        EventBus.getDefault().unregister(this);

        // Read from the end: the second-to-last event comes from the disconnect and the last from
        // the wifi connect.
        assertTrue(events.toString(), events.get(events.size() - 2) instanceof NetworkMonitor.NetworkUnavailableEvent);
        assertTrue(events.toString(), events.get(events.size() - 1) instanceof NetworkMonitor.WifiAvailableEvent);
    }
}
