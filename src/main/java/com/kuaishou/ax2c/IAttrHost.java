package com.kuaishou.ax2c;

import android.graphics.drawable.Drawable;

/**
 * The attribute values a view was given, by styleable index, whether read from XML or set in
 * code.
 */
public interface IAttrHost {
    int getIndexCount();

    int getIndex(int at);

    boolean hasValue(int index);

    boolean getBoolean(int index, boolean defaultValue);

    int getInt(int index, int defaultValue);

    int getColor(int index, int defaultValue);

    float getDimension(int index, float defaultValue);

    Drawable getDrawable(int index);
}
