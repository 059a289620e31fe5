package androidx.appcompat.view;

import android.content.Context;

/**
 * Stand-in for appcompat's ContextThemeWrapper (an AAR not served here): the platform one.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
