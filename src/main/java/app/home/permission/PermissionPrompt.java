/*
 * Decides whether to show the home permission dialog and builds it. showIfNeed returns early when
 * the activity is null or finishing, when the shared PermissionState reports a prompt shown or
 * showing, or when isGranted finds both permissions granted. Otherwise it records the ask in
 * preferences, then picks the message and visibility listener by whether an earlier ask was
 * recorded.
 */
package app.home.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.smile.gifmaker.R;

import app.dialog.PopupDialog;
import app.main.core.prompt.dialog.state.PermissionState;
import app.singleton.SingletonRegistry;

/**
 * The home's prompt for the permissions the app needs (storage and phone state): shown once per
 * run while one is not granted. The first prompt explains them; once asked before, the prompt
 * asks the user to think again. Confirming asks the system for them.
 */
public final class PermissionPrompt {
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    static final String PREFERENCES = "home_permission";
    static final String KEY_ASKED = "asked";
    static final int REQUEST_CODE = 1001;

    private PermissionPrompt() {
    }

    /**
     * Returns false at the first permission not granted, so true only when every entry of
     * PERMISSIONS is granted.
     */
    public static boolean isGranted(Context context) {
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showIfNeed(Activity activity) {
        PermissionState state = SingletonRegistry.get(PermissionState.class);
        // The null check comes first, so the short-circuit never calls isFinishing or isGranted on
        // a null activity.
        if (activity == null || activity.isFinishing() || state.isShown() || state.isShowing()
                || isGranted(activity)) {
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // The flag is read before it is written, so the first prompt reads false and shows the
        // explaining message, and every later prompt reads true.
        boolean askedBefore = preferences.getBoolean(KEY_ASKED, false);
        preferences.edit().putBoolean(KEY_ASKED, true).apply();
        PopupDialog.Builder builder = new PopupDialog.Builder(activity);
        builder.title = activity.getString(R.string.home_permission_title);
        builder.message = activity.getString(askedBefore ? R.string.home_permission_rethink : R.string.home_permission_message);
        builder.positiveText = activity.getString(R.string.home_permission_allow);
        builder.negativeText = activity.getString(R.string.home_permission_later);
        // The system hands the user's answer to the activity's onRequestPermissionsResult with
        // REQUEST_CODE 1001.
        builder.positiveListener = (dialog, view) -> activity.requestPermissions(PERMISSIONS, REQUEST_CODE);
        // Chosen by the same askedBefore flag as the message, so the rethink text always comes
        // with the rethink listener.
        builder.visibilityListener = askedBefore ? new RethinkPermissionDialogListener() : new PermissionDialogListener();
        builder.build().show();
    }
}
