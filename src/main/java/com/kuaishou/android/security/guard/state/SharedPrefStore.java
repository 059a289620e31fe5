/*
 * Wraps a private SharedPreferences file named at construction. init must succeed before reads and
 * writes take effect. Until then getters return the caller's default and putters drop the value
 * after logging, at warn level for ints and strings and at info level for booleans. Writes go
 * through CommonHelper rather than editing the preferences here.
 */
package com.kuaishou.android.security.guard.state;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.helper.CommonHelper;

import com.kuaishou.android.security.ku.klog.KLogger;

/**
 * 持久化key-value
 */
public class SharedPrefStore {

    public String name;
    public Context context;
    public SharedPreferences prefs;

    public SharedPrefStore(String n) {
        name = n;
    }

    private boolean isReady() {
        return prefs != null;
    }

    /**
     * Calling again once prefs is set just returns true. A null context returns false and leaves
     * prefs null, so a later call with a real context can still succeed.
     */
    public boolean init(Context c) {
        if (isReady()) {
            return true;
        }
        if (c == null) {
            return false;
        }
        try {
            context = c.getApplicationContext();
        } catch (Throwable t) {
            context = c;
        }
        // The preferences are opened from the context passed in, while the field keeps its
        // application context. MODE_PRIVATE restricts the file to the calling app.
        prefs = c.getSharedPreferences(name, Context.MODE_PRIVATE);
        return true;
    }

    public void putInt(@NonNull String k, int i) {
        if (prefs == null) {
            KLogger.warn("sp == null, uninitialized?");
            return;
        }
        CommonHelper.savePrefInt(prefs, k, i);
    }

    /**
     * An uninitialized store returns i, so with a default of 0 this cannot tell a missing store
     * from a stored 0.
     */
    public int getInt(@NonNull String k, int i) {
        if (prefs == null) {
            KLogger.info("sp == null, uninitialized?");
            return i;
        }
        return prefs.getInt(k, i);
    }

    public void putString(@NonNull String k, @NonNull String v) {
        if (prefs == null) {
            KLogger.warn("sp == null, uninitialized?");
            return;
        }
        CommonHelper.savePrefString(prefs, k, v);
    }

    public void putBoolean(@NonNull String k, boolean b) {
        if (prefs == null) {
            KLogger.info("sp == null, uninitialized?");
            return;
        }
        CommonHelper.savePrefBoolean(prefs, k, b);
    }

    public boolean getBoolean(@NonNull String k, boolean b) {
        if (prefs == null) {
            KLogger.info("sp == null, uninitialized?");
            return b;
        }
        return prefs.getBoolean(k, b);
    }
}
