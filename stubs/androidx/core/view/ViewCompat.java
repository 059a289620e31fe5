package androidx.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for androidx core's ViewCompat (an AAR not served here): each call goes to the
 * platform View method of the same meaning.
 */
public class ViewCompat {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }

    public static float getTranslationX(View view) {
        return view.getTranslationX();
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
