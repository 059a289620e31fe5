package app.core.gifshow.util;

import android.os.Build;

/** The device's chip: its model and maker. */
public final class ChipInfo {
    private ChipInfo() {
    }

    public static String getModel() {
        return Build.HARDWARE;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }
}
