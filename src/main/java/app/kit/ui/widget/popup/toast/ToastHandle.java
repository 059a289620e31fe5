/*
 * Holds a text resource and makes its toast only when show is called, keeping it so cancel or
 * dismiss can stop it.
 */
package app.kit.ui.widget.popup.toast;

import android.widget.Toast;

import app.runtime.AppConfig;

/**
 * A toast of the app's text made to show later: shown once, then cancelled or dismissed.
 */
public class ToastHandle {
    private final int textResId;
    private Toast toast;
    private boolean showing;

    public ToastHandle(int textResId) {
        this.textResId = textResId;
    }

    public static ToastHandle make(int textResId) {
        return new ToastHandle(textResId);
    }

    public void show() {
        // Each show makes a new toast; cancel stops only the latest one.
        toast = Toast.makeText(AppConfig.application, textResId, Toast.LENGTH_SHORT);
        toast.show();
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
        // showing is set only by these calls, not when the toast ends on its own.
        showing = false;
    }

    public void dismiss() {
        cancel();
    }
}
