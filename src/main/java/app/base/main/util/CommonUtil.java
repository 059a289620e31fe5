/*
 * Looks up a string resource by id through the application that AppConfig holds.
 */
package app.base.main.util;

import app.runtime.AppConfig;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static String string(int resId) {
        return AppConfig.getApplication().getString(resId);
    }
}
