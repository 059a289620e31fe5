package app.live.core.preference;

import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * The live merchant features' preferences (the auction's one-time bid guide).
 */
public final class MerchantPreferences {
    private MerchantPreferences() {
    }

    public static final SharedPreferences PREFERENCES =
            AppConfig.getApplication().getSharedPreferences("live_merchant", 0);
}
