package app.stats;

import android.util.Log;

/**
 * Logs how long a step took, by the step's type.
 */
public final class DurationLogger {
    private DurationLogger() {
    }

    public static void log(int type, long durationMs) {
        Log.i("DurationLogger", "type=" + type + " duration=" + durationMs + "ms");
    }
}
