package core.view;

import android.view.View;

/**
 * Hands a view's clicks to a listener, the view bound by a binder or found in the page.
 */
public final class BinderUtils {
    private BinderUtils() {
    }

    public static void bindClick(Object binder, View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
