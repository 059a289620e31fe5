package app.live.core.base.shared.log;

import android.util.Log;

/** The live part's log lines, under a tag. */
public final class LiveLog {
    private LiveLog() {
    }

    public static void info(String tag, String message, String... extras) {
        Log.i(tag, extras.length == 0 ? message : message + " " + String.join(" ", extras));
    }
}
