package perf.fps.monitor;

import kuaishou.perf.fps.ManualFrameRateMonitor;

/** The app's frame-rate monitor of the page that asked for one (none until a page starts one). */
public class FrameRateMonitorHolder {
    private static final FrameRateMonitorHolder INSTANCE = new FrameRateMonitorHolder();

    public ManualFrameRateMonitor monitor;

    public static FrameRateMonitorHolder getInstance() {
        return INSTANCE;
    }
}
