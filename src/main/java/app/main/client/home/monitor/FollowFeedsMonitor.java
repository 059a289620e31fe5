/*
 * Keeps a start time for each trace name and logs the elapsed milliseconds when that name ends.
 * Flags are stored by name. Each method locks the instance.
 */
package app.main.client.home.monitor;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import app.core.utility.Logger;

/**
 * Times the follow feeds' steps (their creation, their loads) and keeps their flags.
 */
public class FollowFeedsMonitor {
    public final Map<String, Long> traces = new HashMap<>();
    public final Map<String, Boolean> flags = new HashMap<>();

    /**
     * Beginning the same name again overwrites its start time.
     */
    public synchronized void beginTrace(String name) {
        traces.put(name, SystemClock.elapsedRealtime());
    }

    public synchronized void endTrace(String name) {
        // The start is removed, so each begin logs at most once, and ending an unknown name logs
        // nothing.
        Long start = traces.remove(name);
        if (start != null) {
            Logger.info("FollowFeedsMonitor", name + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public synchronized void setFlag(String name, boolean on) {
        flags.put(name, on);
    }
}
