package framework.preference.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import base.util.AppEnv;
import compat.internal.util.StringCodec;

/**
 * The app's preference stores by name, their scoped key prefixes ("user" keys belong to the
 * current user) and the JSON their object values are kept as.
 */
public final class PreferenceHelper {
    private static final Gson GSON = new Gson();

    private PreferenceHelper() {
    }

    public static SharedPreferences getPreferences(String name) {
        return AppEnv.application.getSharedPreferences(name, 0);
    }

    /** The prefix of the scope's keys, as the app's other preference helpers compose it. */
    public static String getKeyPrefix(String scope) {
        return StringCodec.encode(scope);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
