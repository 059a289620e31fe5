package app.web.account.auth.log;

import android.util.Log;

/**
 * The log of web sign-in.
 */
public final class AuthLogger {
    private AuthLogger() {
    }

    public static void log(String message) {
        Log.i("AuthLogger", message);
    }
}
