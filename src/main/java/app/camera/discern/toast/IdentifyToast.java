package app.camera.discern.toast;

import android.content.Context;

import app.camera.discern.anim.DiscernToast;

/**
 * The intelligent identification's toast.
 */
public final class IdentifyToast {
    private IdentifyToast() {
    }

    /** A title with a subtitle, in a style (an alert), for a duration (ms; -1 until dismissed). */
    public static class ToastParams extends DiscernToast.ToastParams {
        public static final int STYLE_NORMAL = 0;
        public static final int STYLE_ALERT = 1;
        public String subtitle;
        public int style;
        public long duration = 2000L;

        public ToastParams(Context context) {
            super(context);
        }
    }
}
