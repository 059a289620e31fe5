package com.kuaishou.android.security.mainplugin;

/**
 * Stand-in for the security library's native entry points. The native library gathers device
 * guard reports on a device; there is none on this host, so none are pending.
 */
public final class JNICLibrary {
    private JNICLibrary() {
    }

    public static String[] gDGI() {
        return new String[0];
    }
}
