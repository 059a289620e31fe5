/*
 * Keeps a forbidden flag for each option number in a sparse map, either copied entry by entry from
 * a builder or set one at a time. An option that was never set reads as not forbidden.
 */
package com.yxcorp.gifshow.prettify.options;

import android.util.SparseBooleanArray;

/**
 * The prettify panel's options that are forbidden now, by option number.
 */
public class ForbidOption {
    public final SparseBooleanArray forbidden = new SparseBooleanArray();

    public ForbidOption() {
    }

    /**
     * Copies the builder's entries at construction, so later changes to the builder do not reach
     * this object.
     */
    public ForbidOption(Builder builder) {
        for (int i = 0; i < builder.forbidden.size(); i++) {
            forbidden.put(builder.forbidden.keyAt(i), builder.forbidden.valueAt(i));
        }
    }

    public static class Builder {
        public final SparseBooleanArray forbidden = new SparseBooleanArray();
    }

    public void setForbidden(int option, boolean forbid) {
        forbidden.put(option, forbid);
    }

    public boolean isForbidden(int option) {
        return forbidden.get(option);
    }
}
