package j.k.b.a;

import android.util.Log;

/**
 * Writes a message and its value to the log under a tag.
 */
public final class ValueLog {
    private ValueLog() {
    }

    public static void i(String message, String value, String tag) {
        Log.i(tag, message + value);
    }
}
