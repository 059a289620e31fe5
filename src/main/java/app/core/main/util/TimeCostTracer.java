package app.core.main.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times the steps of a task: each step logs how long it took since the step before it. A tracer
 * made with report set also logs its messages as warnings, so they stand out.
 */
public class TimeCostTracer {
    private final String tag;
    private final boolean report;
    private long lastStepTime = SystemClock.elapsedRealtime();

    public TimeCostTracer(String tag, boolean report) {
        this.tag = tag;
        this.report = report;
    }

    public void logStep(String step) {
        long now = SystemClock.elapsedRealtime();
        logMessage(step + " " + (now - lastStepTime) + "ms");
        lastStepTime = now;
    }

    public void logMessage(String message) {
        if (report) {
            Log.w("TimeCostTracer", tag + ": " + message);
        } else {
            Log.d("TimeCostTracer", tag + ": " + message);
        }
    }
}
