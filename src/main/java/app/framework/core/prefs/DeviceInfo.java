package app.framework.core.prefs;

import app.runtime.AppConfig;

/**
 * What identifies this device to the app's servers.
 */
public class DeviceInfo {
    public static String getDeviceId() {
        return AppConfig.sDeviceId;
    }
}
