package perf.monitor.fps;

import androidx.annotation.Nullable;

import kuaishou.perf.fps.ManualFrameRateMonitor;

/**
 * The app's frame rate monitors; the manual one is there only while a measurement is set up.
 */
public final class FrameRateMonitors {
    private static final FrameRateMonitors INSTANCE = new FrameRateMonitors();

    @Nullable
    public ManualFrameRateMonitor manualMonitor;

    public static FrameRateMonitors get() {
        return INSTANCE;
    }
}
