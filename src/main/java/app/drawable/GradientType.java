package app.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * The GradientDrawable gradient kinds BackgroundDrawableBuilder draws.
 */
public enum GradientType {
    Linear(GradientDrawable.LINEAR_GRADIENT);

    public final int value;

    GradientType(int value) {
        this.value = value;
    }
}
