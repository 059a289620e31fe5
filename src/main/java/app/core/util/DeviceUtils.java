/*
 * Static helpers that read device facts from Android system services and the build: ids, SDK
 * level, screen shape, layout direction, thread and process, installed packages, memory class and
 * connectivity. Several lookups turn a missing value or a failure into a default ("", false or
 * null) instead of throwing.
 */
package app.core.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import base.util.AppEnv;

/**
 * What the code asks of the device: its ids, SDK level, memory, screen, installed apps and
 * network.
 */
public final class DeviceUtils {
    private static final long GB = 1024L * 1024L * 1024L;

    /** The device's memory class, from its total memory. */
    public enum MemoryLevel {
        /**
         * isMemoryLevel matches on these numbers, not on the ordinal, so changing a value changes
         * what it accepts.
         */
        ULTRA_LOW(5), LOW(10), MIDDLE(15), HIGH(20);

        private final int value;

        MemoryLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private DeviceUtils() {
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isApiLevelAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID still yields the bare prefix, so the result is never null.
        return "ANDROID_" + (androidId == null ? "" : androidId);
    }

    /** The IMEI where the app may read it, else "". */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        // A runtime failure, such as a SecurityException when the phone permission is missing,
        // returns "" instead of propagating; a device with no telephony service also gives "".
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that is read
            // as not installed.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The installed version name of the package, or null when it is not installed. */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            // Any runtime failure in the lookup also gives null, so a null result can mean either
            // an absent package or a failed lookup.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static boolean isPad(Context context) {
        // Masks out the size bits of screenLayout; because the size constants rise with screen
        // size, both LARGE and XLARGE count as a pad.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSmallScreen(Context context) {
        // screenHeightDp is the current height, so the answer can change with orientation.
        return context.getResources().getConfiguration().screenHeightDp < 600;
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isMainProcess(Application application) {
        String name = Application.getProcessName();
        // A null process name is treated as the main process.
        return name == null || name.equals(application.getPackageName());
    }

    public static MemoryLevel getMemoryLevel(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Thresholds are total bytes: 1.5 GB gives LOW (at least 1 GB, below 2 GB), and exactly 4
        // GB already gives HIGH.
        if (info.totalMem < GB) {
            return MemoryLevel.ULTRA_LOW;
        }
        if (info.totalMem < 2 * GB) {
            return MemoryLevel.LOW;
        }
        if (info.totalMem < 4 * GB) {
            return MemoryLevel.MIDDLE;
        }
        return MemoryLevel.HIGH;
    }

    /** Whether this device's memory level has the given value. */
    public static boolean isMemoryLevel(int value) {
        return getMemoryLevel(AppEnv.application).getValue() == value;
    }

    /** Whether the device has a connected network. */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network that is not connected, for example one still connecting, counts as
        // unavailable.
        return info != null && info.isConnected();
    }
}
