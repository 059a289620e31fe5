package app.ui.kit.component.widget.toast;

import android.widget.Toast;
import android.view.ViewGroup;

/**
 * Shows a toast's text.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Shows the text over the container's window, else over the app's. */
    public static void show(Builder builder) {
        android.content.Context context = builder.container != null ? builder.container.getContext()
                : app.runtime.AppConfig.getAppContext();
        Toast.makeText(context, builder.text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast: its text and the view it shows over.
     */
    public static class Builder {
        public CharSequence text;
        public ViewGroup container;
    }
}
