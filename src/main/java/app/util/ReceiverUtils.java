/*
 * Registers and unregisters receivers for the resource status action; pass the same receiver
 * object to both calls.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * The app's own broadcasts (the effects resources' download status), kept inside the app.
 */
public final class ReceiverUtils {
    public static final String ACTION_RESOURCE_STATUS = "com.smile.gifmaker.RESOURCE_DOWNLOAD_STATUS";

    private ReceiverUtils() {
    }

    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver) {
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action to the receiver.
        context.registerReceiver(receiver, new IntentFilter(ACTION_RESOURCE_STATUS), Context.RECEIVER_NOT_EXPORTED);
    }

    public static void unregisterLocalReceiver(Context context, BroadcastReceiver receiver) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so call
        // this once for each registration.
        context.unregisterReceiver(receiver);
    }
}
