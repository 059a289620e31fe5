package app.ui.kit.component.widget.toast;

import android.widget.Toast;

/**
 * Shows a toast's text.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static ToastHelper$Builder newBuilder() {
        return new ToastHelper$Builder();
    }

    /** Shows the text over the container's window, else over the app's. */
    public static void show(ToastHelper$Builder builder) {
        android.content.Context context = builder.container != null ? builder.container.getContext()
                : app.runtime.AppConfig.getAppContext();
        Toast.makeText(context, builder.text, Toast.LENGTH_SHORT).show();
    }
}
