/*
 * Maps each shape name to its GradientDrawable shape constant, kept in value for setShape.
 */
package app.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * The GradientDrawable shapes BackgroundDrawableBuilder draws.
 */
public enum ShapeType {
    Rectangle(GradientDrawable.RECTANGLE);

    public final int value;

    ShapeType(int value) {
        this.value = value;
    }
}
