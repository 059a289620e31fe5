package com.yxcorp.gifshow.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * What the camera pages ask of their window and views.
 */
public final class PostViewUtils {
    public static final int DISPLAY_MODE_NORMAL = 0;
    public static final int DISPLAY_MODE_FULL_SCREEN = 1;

    private PostViewUtils() {
    }

    /** Whether the touch falls inside the view as it shows on screen. */
    public static boolean isTouchInView(MotionEvent event, View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }

    /** {@link #DISPLAY_MODE_FULL_SCREEN} when the window hides the status bar. */
    public static int getDisplayMode(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 ? DISPLAY_MODE_FULL_SCREEN : DISPLAY_MODE_NORMAL;
    }

    public static boolean isFullScreenMode(Activity activity, int displayMode) {
        return displayMode == DISPLAY_MODE_FULL_SCREEN && !isInMultiWindowMode(activity);
    }

    /** The side buttons leave room on small windows: in multi-window mode and in landscape. */
    public static boolean shouldHideSideButtons(Activity activity) {
        return isInMultiWindowMode(activity) || activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether the device turns the camera page to landscape: large screens do. */
    public static boolean supportsLandscape(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
