package app.camera.discern.anim;

import android.content.Context;

/**
 * The record page's recognition toast.
 */
public final class DiscernToast {
    private DiscernToast() {
    }

    /** What the toast shows: its title, for how long (ms; -1 until hidden). */
    public static class ToastParams {
        public final Context context;
        public String title;
        public long liveDuration = 2000L;

        public ToastParams(Context context) {
            this.context = context;
        }
    }
}
