package app.commercial.view;

import android.graphics.Rect;
import android.view.View;

public class ViewVisibilityUtils {
    /** Whether the view is shown and some of it lies on the screen. */
    public static boolean isShownOnScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static boolean isVisible(View view) {
        return isShownOnScreen(view);
    }
}
