package androidx.core.view;

import android.view.View;

/**
 * Stand-in for androidx.core.view.ViewCompat (an AAR not served here): the view helpers the code
 * calls, over the platform's own View methods.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }
}
