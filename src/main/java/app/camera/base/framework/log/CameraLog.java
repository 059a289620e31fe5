/*
 * Writes debug messages to the Android log under the given tag.
 */
package app.camera.base.framework.log;

import android.util.Log;

public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
