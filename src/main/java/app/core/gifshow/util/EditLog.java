/*
 * Writes edit-page warnings to the Android log at warning level, under the caller's tag.
 */
package app.core.gifshow.util;

import android.util.Log;

/** The edit pages' log. */
public final class EditLog {
    private EditLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
