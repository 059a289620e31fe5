package app.framework.core.debug;

import app.kwai.framework.config.DebugConfig;
import base.util.AppEnv;

/**
 * Whether the app runs as a debug build, where the developer settings apply.
 */
public final class DebugEnv {
    public static boolean ENABLED = DebugConfig.DEBUG;

    private DebugEnv() {
    }

    public static boolean isDebugBuild() {
        return (AppEnv.application.getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
