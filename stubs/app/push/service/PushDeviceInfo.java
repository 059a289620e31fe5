/*
 * Gives the Android id as device id, keeps the virtual id in memory only, returns null for other
 * ids and sizes as decimal strings.
 */
package app.push.service;

/* Stand-in for the push SDK: the device ids it registers with; none is read here (privacy mode), the device id is the app's. */

import android.content.Context;
import android.provider.Settings;

public final class PushDeviceInfo {
    private static String virtualDeviceId;

    private PushDeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getRegisterDeviceId(Context context, boolean refresh) {
        return getDeviceId(context);
    }

    public static boolean isLegacyDeviceId(String deviceId) {
        return deviceId != null && deviceId.startsWith("a-");
    }

    public static String getVirtualDeviceId(Context context) {
        return virtualDeviceId;
    }

    public static void saveVirtualDeviceId(Context context, String id) {
        virtualDeviceId = id;
    }

    public static String getAdvertisingId(Context context) {
        return null;
    }

    public static String getImei(Context context) {
        return null;
    }

    public static String getMeid(Context context) {
        return null;
    }

    public static int getSpaceId() {
        return -1;
    }

    public static String getRamSize() {
        return String.valueOf(Runtime.getRuntime().maxMemory());
    }

    public static String getRomSize() {
        return String.valueOf(android.os.Environment.getDataDirectory().getTotalSpace());
    }
}
