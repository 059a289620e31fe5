package com.kuaishou.android.security;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;
import com.kuaishou.android.security.matrix.MatrixCore;
import com.kuaishou.android.security.matrix.MatrixManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the entry point of the security library (a device-side SDK with a native core).
 * Initialize keeps the app context and log callback, and refuses the app's key (its check can't be
 * had here), so the SDK is never initialized; the device fingerprint
 * is a hash of the Build fields (and the Android id when full). There is no vendor advertising id
 * (OAID) and no native DRM bridge on this host: those answer "" and 0.
 */
public final class KSecurity {
    private static volatile boolean initialized;
    public static volatile long appStartTime;
    public static volatile boolean drmDebugHost;

    private KSecurity() {
    }

    public static void Initialize(Context context, String appKey, String secret, KSecuritySdkILog log)
            throws KSException {
        if (context == null) {
            KSException error = new KSException("no context", -1);
            if (log != null) {
                log.onSeucrityError(error);
            }
            throw error;
        }
        MatrixCore.getInstance().getEnvironment().context = context.getApplicationContext();
        MatrixManager.getInstance().getConfig().logCallback = log;
        // The app's key and secret are checked by the SDK's maker, which can't be had here: no key
        // passes, so the SDK never starts.
        throw new KSException("app key " + appKey + " not verified", -2);
    }

    public static boolean isInitialize() {
        return initialized;
    }

    public static void setAppStartTime(long time) {
        appStartTime = time;
    }

    public static void setDrmDebugHost(boolean debug) {
        drmDebugHost = debug;
    }

    public static long getDRMBridgeFuncAddr() {
        return 0L;
    }

    public static String getOAID() {
        return "";
    }

    public static String getLocalDfp(boolean full) {
        StringBuilder source = new StringBuilder()
                .append(Build.MANUFACTURER).append('|').append(Build.MODEL).append('|')
                .append(Build.FINGERPRINT);
        Context context = MatrixCore.getInstance().getEnvironment().context();
        if (full && context != null) {
            source.append('|').append(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256")
                    .digest(source.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
