package app.core.gifshow.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import app.runtime.AppConfig;

/** The device's memory, storage and cores, as the encoder picks its settings by. */
public final class SystemInfo {
    private SystemInfo() {
    }

    /** Total memory in bytes. */
    public static long getMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) AppConfig.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }

    /** Total bytes of the data partition. */
    public static long getStorage() {
        return Environment.getDataDirectory().getTotalSpace();
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
