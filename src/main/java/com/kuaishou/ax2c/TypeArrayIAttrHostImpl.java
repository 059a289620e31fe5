/*
 * Adapts a TypedArray to IAttrHost; every read except getIndex checks for a null array first, and
 * then gives the caller's default, 0 entries, false or a null drawable.
 */
package com.kuaishou.ax2c;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * The attributes of a TypedArray; a missing array holds none.
 */
public class TypeArrayIAttrHostImpl implements IAttrHost {
    /**
     * The array is read in place; nothing here recycles it.
     */
    public final TypedArray array;

    public TypeArrayIAttrHostImpl(TypedArray array) {
        this.array = array;
    }

    @Override
    public int getIndexCount() {
        return array == null ? 0 : array.getIndexCount();
    }

    @Override
    public int getIndex(int at) {
        // There is no null check here: pass only at from 0 to getIndexCount() - 1, a range that is
        // empty when there is no array. With a count of 2, at 0 and 1 each give back the styleable
        // index of a set attribute.
        return array.getIndex(at);
    }

    @Override
    public boolean hasValue(int index) {
        return array != null && array.hasValue(index);
    }

    @Override
    public boolean getBoolean(int index, boolean defaultValue) {
        return array == null ? defaultValue : array.getBoolean(index, defaultValue);
    }

    @Override
    public int getInt(int index, int defaultValue) {
        return array == null ? defaultValue : array.getInt(index, defaultValue);
    }

    @Override
    public int getColor(int index, int defaultValue) {
        return array == null ? defaultValue : array.getColor(index, defaultValue);
    }

    @Override
    public float getDimension(int index, float defaultValue) {
        return array == null ? defaultValue : array.getDimension(index, defaultValue);
    }

    @Override
    public Drawable getDrawable(int index) {
        return array == null ? null : array.getDrawable(index);
    }
}
