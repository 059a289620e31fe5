/*
 * Reads intent extras so that neither a null intent nor a failing read escapes. Each getter
 * answers the caller's default instead, or null for strings.
 */
package util.intent;

import android.content.Intent;

/**
 * An intent's extras, with their defaults when the intent or the extra is missing or unreadable.
 */
public final class SafeIntentUtils {
    private SafeIntentUtils() {
    }

    public static boolean getBooleanExtra(Intent intent, String name, boolean defaultValue) {
        // Any RuntimeException thrown by the read is swallowed, so callers never see one from
        // these getters.
        try {
            return intent == null ? defaultValue : intent.getBooleanExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static String getStringExtra(Intent intent, String name) {
        try {
            return intent == null ? null : intent.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int getIntExtra(Intent intent, String name, int defaultValue) {
        try {
            return intent == null ? defaultValue : intent.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Returns a boxed Long, autoboxed from the primitive read or from the default, so the result
     * is never null.
     */
    public static Long getLongExtra(Intent intent, String name, long defaultValue) {
        try {
            return intent == null ? defaultValue : intent.getLongExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
