package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for androidx core's DrawableCompat (an AAR not served here): the platform drawable
 * tints itself, so wrapping gives a mutable copy that can be tinted without touching the shared
 * state.
 */
public final class DrawableCompat {
    private DrawableCompat() {
    }

    public static Drawable wrap(Drawable drawable) {
        return drawable.mutate();
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
