package app.social.common.ui.toast;

import android.widget.Toast;

/** Shows a short toast of the string. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(int textRes) {
        Toast.makeText(app.runtime.AppConfig.application, textRes, Toast.LENGTH_SHORT).show();
    }
}
