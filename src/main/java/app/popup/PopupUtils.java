package app.popup;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.runtime.AppConfig;

/**
 * Helpers of popups: running after layout, and the soft keyboard.
 */
public class PopupUtils {

    /** Runs once the view has been laid out (now, if it already is). */
    public static void postOnLayout(View view, Runnable runnable) {
        if (view.isLaidOut()) {
            runnable.run();
        } else {
            view.post(runnable);
        }
    }

    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) AppConfig.application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && windowToken != null) {
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
