package com.facebook.litho;

import android.content.Context;

/**
 * Stand-in for a declarative UI library's context (an AAR, not served here): the Android context
 * components are laid out in.
 */
public class LayoutContext {
    public final Context androidContext;

    public LayoutContext(Context androidContext) {
        this.androidContext = androidContext;
    }
}
