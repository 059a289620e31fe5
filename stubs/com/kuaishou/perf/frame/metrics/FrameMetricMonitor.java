package com.kuaishou.perf.frame.metrics;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the performance SDK's frame metrics monitor (it reads the device's frame timings):
 * measures a page's frames by section (a tag): a section runs from start to stop, and its listeners
 * hear how long it ran.
 */
public class FrameMetricMonitor {
    /** Told of a section when it stops. */
    public interface FrameMetricListener {
        void onSection(String tag, long durationMs);
    }

    public final Map<String, Long> started = new HashMap<>();
    public final List<FrameMetricListener> listeners = new CopyOnWriteArrayList<>();

    public void start(String tag, Activity activity) {
        started.put(tag, SystemClock.uptimeMillis());
    }

    public void stop(String tag, Activity activity) {
        Long start = started.remove(tag);
        if (start == null) {
            return;
        }
        long duration = SystemClock.uptimeMillis() - start;
        for (FrameMetricListener listener : listeners) {
            listener.onSection(tag, duration);
        }
    }

    public void addFrameMetricListener(FrameMetricListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeFrameMetricListener(FrameMetricListener listener) {
        listeners.remove(listener);
    }
}
