package com.kuaishou.android.security.kfree;

import com.kuaishou.android.security.ku.klog.KLogger;

/**
 * Stand-in for the security library's native report channel: reports go to the security log.
 */
public final class ExceptionProxy {
    private ExceptionProxy() {
    }

    public static void drud(String report) {
        KLogger.info("drm report " + report);
    }
}
