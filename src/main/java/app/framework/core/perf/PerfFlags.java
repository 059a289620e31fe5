package app.framework.core.perf;

import app.config.RemoteConfig;

/** Whether the home's frames are measured (the server's "slideHomeFrameMonitor"). */
public final class PerfFlags {
    private PerfFlags() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("slideHomeFrameMonitor", false);
    }
}
