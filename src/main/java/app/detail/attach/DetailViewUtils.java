package app.detail.attach;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the detail page's presenters.
 */
public final class DetailViewUtils {
    private DetailViewUtils() {
    }

    /** Takes the view out of its parent; a null view or one without a parent is left alone. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
