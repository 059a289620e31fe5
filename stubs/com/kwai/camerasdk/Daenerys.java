package com.kwai.camerasdk;

/* Stand-in for the camera SDK (native): its version. */

public final class Daenerys {
    private Daenerys() {
    }

    public static String nativeGetVersion() {
        return "0.0.0";
    }
}
