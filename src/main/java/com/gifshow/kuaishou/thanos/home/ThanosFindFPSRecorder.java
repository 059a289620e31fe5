package com.gifshow.kuaishou.thanos.home;

import androidx.fragment.app.Fragment;

import com.kuaishou.perf.frame.metrics.FrameMetricMonitor;

import app.core.utility.Logger;
import app.perf.PerfMonitorManager;

/** Measures the slide hot page's frames while it shows (a section per visit), logging each. */
public class ThanosFindFPSRecorder {
    public final FrameMetricMonitor.FrameMetricListener frameMetricListener =
            (tag, durationMs) -> Logger.info("ThanosFindFPSRecorder", tag + " shown " + durationMs + " ms");

    public void start(Fragment fragment, String tag) {
        FrameMetricMonitor monitor = PerfMonitorManager.getInstance().frameMonitor;
        monitor.addFrameMetricListener(frameMetricListener);
        monitor.start(tag, fragment.getActivity());
    }
}
