package app.middleware.framework.trace;

/* Stand-in for the logging SDK (azeroth): its trace points; they go to android.util.Log. */

import android.util.Log;

public final class EventTracker {
    private EventTracker() {
    }

    public static void onEvent(String event) {
        Log.d("EventTracker", event);
    }
}
