package app.common.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The share settings the server handed out (share addresses by kind). */
public final class ShareConfig {
    public static final SharedPreferences PREFERENCES = AppConfig.getAppContext().getSharedPreferences("share_config", Context.MODE_PRIVATE);

    private ShareConfig() {
    }
}
