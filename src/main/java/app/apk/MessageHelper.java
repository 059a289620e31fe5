package app.apk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows the download helper's short messages to the user.
 */
public class MessageHelper {

    public static void show(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
