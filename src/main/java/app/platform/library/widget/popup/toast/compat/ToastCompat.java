/*
 * Wraps a platform Toast: each of the two static factories builds it with Toast.makeText, one from
 * a string resource id and one from text, and exposes it through the public toast field.
 */
package app.platform.library.widget.popup.toast.compat;

import android.content.Context;
import android.widget.Toast;

/**
 * A platform toast, made from a text or a string resource.
 */
public class ToastCompat {
    public final Toast toast;

    private ToastCompat(Toast toast) {
        this.toast = toast;
    }

    public static ToastCompat makeText(Context context, int resId, int duration) {
        return new ToastCompat(Toast.makeText(context, resId, duration));
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(Toast.makeText(context, text, duration));
    }
}
