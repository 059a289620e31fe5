package app.base.share.token;

import android.content.Context;

import app.runtime.AppConfig;

/**
 * Keeps the id of the share whose link opened the app.
 */
public class ShareIdStore {
    public static void save(String shareId) {
        AppConfig.application.getSharedPreferences("share_token", Context.MODE_PRIVATE).edit()
                .putString("shareId", shareId).apply();
    }

    public static String get() {
        return AppConfig.application.getSharedPreferences("share_token", Context.MODE_PRIVATE).getString("shareId", null);
    }
}
