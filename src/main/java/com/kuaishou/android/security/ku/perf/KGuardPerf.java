package com.kuaishou.android.security.ku.perf;

import com.kuaishou.android.security.ku.klog.KLogger;

/**
 * Performance reports of the guard: written to the security log with their type and sample rate.
 */
public final class KGuardPerf {
    public enum RType {
        ALL
    }

    private KGuardPerf() {
    }

    public static void report(RType type, String message, int rate) {
        KLogger.info("perf[" + type + "," + rate + "] " + message);
    }
}
