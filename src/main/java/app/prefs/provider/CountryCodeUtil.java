package app.prefs.provider;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Locale;

import base.util.AppEnv;

/**
 * The user's country and what the server's startup answer stored about it (whether the country
 * is restricted and whether this user is allowed there), the device's kept fingerprint and the
 * startup configs, each kept as JSON under its class's simple name, in the "country_config"
 * preferences.
 */
public final class CountryCodeUtil {
    public static final SharedPreferences preferences =
            AppEnv.application.getSharedPreferences("country_config", 0);
    private static final Gson GSON = new Gson();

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
        String json = preferences.getString(type.getSimpleName(), null);
        return json == null ? null : GSON.fromJson(json, type);
    }

}
