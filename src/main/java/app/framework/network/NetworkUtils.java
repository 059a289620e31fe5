package app.framework.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.kwai.framework.config.DebugConfig;
import base.util.AppEnv;

/**
 * The network's state (connected, wifi, type) and the app's dark mode, which the user switches
 * in the settings and which is kept in the "dark_mode" preferences.
 */
public final class NetworkUtils {
    public static final int MODE_DAY = 0;
    public static final int MODE_DARK = 1;

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork(AppEnv.application);
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork(AppEnv.application);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", "mobile", other type names in lower case, or "unknown" without a network. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "unknown";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getTypeName().toLowerCase();
    }

    /** Whether the app talks to the test servers (a debug setting). */
    public static boolean isTestEnv() {
        return DebugConfig.isEnabled() && Boolean.parseBoolean(DebugConfig.getString("test_env", "false"));
    }

    private static SharedPreferences darkModePreferences() {
        return AppEnv.application.getSharedPreferences("dark_mode", 0);
    }

    public static boolean isDarkModeOn() {
        return darkModePreferences().getBoolean("dark_mode_on", false);
    }

    public static void setDarkModeOn(boolean on) {
        darkModePreferences().edit().putBoolean("dark_mode_on", on).apply();
    }

    public static void setDarkModeSwitchTime(long time) {
        darkModePreferences().edit().putLong("dark_mode_switch_time", time).apply();
    }

    public static boolean isDarkMode() {
        return isDarkModeOn();
    }

    public static boolean isEnabled() {
        return isDarkModeOn();
    }

    public static boolean useDarkStyle() {
        return isDarkModeOn();
    }

    /** {@link #MODE_DARK} while dark mode is on, else {@link #MODE_DAY}. */
    public static int getMode() {
        return isDarkModeOn() ? MODE_DARK : MODE_DAY;
    }

    /** Whether pages that only have a day style must keep it while dark mode is on. */
    public static boolean shouldForceDayMode() {
        return isDarkModeOn();
    }
}
