/*
 * Tells device makers apart by the build's manufacturer and brand, and reads JSON through one
 * shared Gson instance.
 */
package app.compat;

import android.os.Build;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * What differs between device makers' systems, and JSON reading.
 */
public class CompatUtils {
    static final Gson GSON = new Gson();

    /**
     * Either field may match, ignoring case, so "xiaomi" and "XIAOMI" both count.
     */
    static boolean madeBy(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isMiui() {
        return madeBy("Xiaomi");
    }

    public static boolean isFlyme() {
        return madeBy("Meizu");
    }

    public static boolean isHuawei() {
        return madeBy("HUAWEI");
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
