package app.util.debug;

import app.runtime.AppConfig;

/**
 * Whether debug information is added to the app's reports: in debug builds.
 */
public final class DebugSwitch {
    private DebugSwitch() {
    }

    public static boolean isEnabled() {
        return AppConfig.getApplication() != null && AppConfig.getHost().isDebug();
    }
}
