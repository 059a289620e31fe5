/*
 * Sets one visibility on any number of views and skips null entries.
 */
package app.platform.common;

import android.view.View;

/**
 * Helpers over several views at once.
 */
public final class Views {
    private Views() {
    }

    public static void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
