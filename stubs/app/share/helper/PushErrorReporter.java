/*
 * Only writes register and send failures to the warning log.
 */
package app.share.helper;

/* Stand-in for the push SDK: its error reports, to android.util.Log. */

import android.content.Context;
import android.util.Log;

public final class PushErrorReporter {
    private PushErrorReporter() {
    }

    public static void reportRegisterError(Context context, int code, String description) {
        Log.w("PushError", "register " + code + " " + description);
    }

    public static void reportSendFailure(Context context, String packageName, byte[] message, int code, String description) {
        Log.w("PushError", "send " + packageName + " " + code + " " + description);
    }
}
