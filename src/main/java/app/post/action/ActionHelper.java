package app.post.action;

import android.os.Looper;

/** Prepares the record page's actions: they run on the main thread. */
public final class ActionHelper {
    private ActionHelper() {
    }

    public static void prepare() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("record page actions run on the main thread");
        }
    }
}
