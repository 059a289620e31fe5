/*
 * Gives the default locale's language code, and runs work on the main thread: at once when already
 * there, otherwise posted to its queue.
 */
package app.core.utility;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/** The system's language, and running work on the main thread. */
public final class SystemUtil {
    /**
     * Bound to the main looper, so each posted runnable runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SystemUtil() {
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
