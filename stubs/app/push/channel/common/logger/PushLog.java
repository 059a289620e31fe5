package app.push.channel.common.logger;

/* Stand-in for the push SDK: its log, to android.util.Log. */

import android.util.Log;

public final class PushLog {
    private PushLog() {
    }

    public static void info(String message) {
        Log.i("PushLog", message);
    }

    public static void error(Throwable throwable) {
        Log.e("PushLog", String.valueOf(throwable), throwable);
    }
}
