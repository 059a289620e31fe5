package app.home.log;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import app.core.utility.Logger;

/**
 * The home feed's exposure log: its messages, the feeds being fetched (and since when) and the
 * flags the feeds set.
 */
public class ExposureLogger {
    public static final String TAG = "ExposureLogger";

    private final Map<String, Long> fetchStarts = new HashMap<>();
    private final Map<String, Boolean> flags = new HashMap<>();

    public void log(String message) {
        Logger.info(TAG, message);
    }

    public synchronized void markFetchStart(String feed) {
        fetchStarts.put(feed, SystemClock.elapsedRealtime());
        Logger.info(TAG, "fetch start " + feed);
    }

    public synchronized void setFlag(String name, boolean on) {
        flags.put(name, on);
        Logger.info(TAG, "flag " + name + "=" + on);
    }
}
