package app.prefs.provider;

import android.content.SharedPreferences;

import java.util.Locale;

import app.config.RemoteConfig;
import base.util.AppEnv;

/**
 * The user's country and what the server's startup answer stored about it (whether the country
 * is restricted and whether this user is allowed there), the device's kept fingerprint, in the
 * "country_config" preferences, and the startup configs of {@link RemoteConfig}.
 */
public final class CountryCodeUtil {
    public static final SharedPreferences preferences =
            AppEnv.application.getSharedPreferences("country_config", 0);

    private CountryCodeUtil() {
    }

    /** The stored country code, else the device locale's country. */
    public static String getCountryCode() {
        return preferences.getString("country_code", Locale.getDefault().getCountry());
    }

    public static boolean isRestricted() {
        return preferences.getBoolean("restricted_country", false);
    }

    public static boolean isAllowed() {
        return preferences.getBoolean("restriction_allowed", false);
    }

    public static String getMiniDeviceInfo() {
        return preferences.getString("MiniDeviceInfo", "");
    }

    /** The startup config of the type, or null when none was stored. */
    public static <T> T get(Class<T> type) {
        return RemoteConfig.getConfig(type);
    }
}
