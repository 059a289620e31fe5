package app.magic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/** The magic face dialog of the live entry: shown once, the one on show kept here. */
public final class MagicFaceDialogHelper {
    public static final String PREFS = "magic_face_dialog";
    public static final String KEY_SHOWN = "live_magic_face_dialog_shown";
    public static Dialog dialog;

    private MagicFaceDialogHelper() {
    }

    public static boolean hasShown(Activity activity) {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false);
    }

    static void markShown(Activity activity) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, true).apply();
    }
}
