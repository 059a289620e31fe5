package app.perf;

import com.kuaishou.perf.frame.metrics.FrameMetricMonitor;

/** The app's performance monitors: the frame monitor of its pages. */
public class PerfMonitorManager {
    public static class Holder {
        public static final PerfMonitorManager INSTANCE = new PerfMonitorManager();
    }

    public final FrameMetricMonitor frameMonitor = new FrameMetricMonitor();

    public static PerfMonitorManager getInstance() {
        return Holder.INSTANCE;
    }
}
