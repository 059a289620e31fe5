package com.kuaishou.ax2c;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the view pre-inflation library (X2C): the layouts a page asks to have inflated ahead. Nothing takes views inflated ahead in this build
 * (app.preload.ViewPreloader hands out none), so the layouts asked for are only kept.
 */
public class PreLoader {
    private static final PreLoader INSTANCE = new PreLoader();

    public final Set<Integer> requested = new LinkedHashSet<>();

    public static PreLoader getInstance() {
        return INSTANCE;
    }

    public void preload(Context context, int[] layoutResIds) {
        for (int layoutResId : layoutResIds) {
            requested.add(layoutResId);
        }
    }
}
