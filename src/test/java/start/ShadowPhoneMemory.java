package start;

import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The device's memory as a phone reports it (the host reports none): 6 GB in all, half of it
 * free, unless a test sets other values.
 */
@Implements(ActivityManager.class)
public class ShadowPhoneMemory extends ShadowActivityManager {
    private static final long GB = 1024L * 1024 * 1024;

    @Implementation(minSdk = 34, methodName = "getMemoryInfo")
    @Override
    protected void getMemoryInfoU(ActivityManager.MemoryInfo outInfo) {
        super.getMemoryInfoU(outInfo);
        if (outInfo.totalMem == 0) {
            outInfo.totalMem = 6 * GB;
            outInfo.availMem = 3 * GB;
            outInfo.threshold = GB / 4;
            outInfo.lowMemory = false;
        }
    }
}
