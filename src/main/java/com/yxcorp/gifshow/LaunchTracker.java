package com.yxcorp.gifshow;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.utility.Logger;

/**
 * Times the app's launch: its mode (a cold start of the process, or a warm one), the stages it
 * passes and the home tab it opened on.
 */
public class LaunchTracker {
    public static final String TAG = "LaunchTracker";

    private final long startTime = SystemClock.elapsedRealtime();
    private final Map<String, Long> stages = new LinkedHashMap<>();
    private String launchMode = "cold";
    private int initialTab = -1;
    private int initialTabSource = -1;
    private final app.trace.LaunchTraceRecorder launchTrace = new app.trace.LaunchTraceRecorder();
    private final app.core.feed.launch.LaunchStageTracker stageTracker = new app.core.feed.launch.LaunchStageTracker();

    /** The launch's record of the home feeds' loads. */
    public app.trace.LaunchTraceRecorder getLaunchTrace() {
        return launchTrace;
    }

    public app.core.feed.launch.LaunchStageTracker getStageTracker() {
        return stageTracker;
    }

    public String getLaunchMode() {
        return launchMode;
    }

    /** The stages passed so far with their times since the launch, in order. */
    public synchronized Map<String, Long> getCurrentLaunch() {
        return new LinkedHashMap<>(stages);
    }

    public synchronized void markStage(String stage) {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        stages.put(stage, elapsed);
        Logger.info(TAG, launchMode + " launch: " + stage + " at " + elapsed + " ms");
    }

    /** The home tab the launch opened on, and where the choice came from. */
    public void reportInitialTab(int tab, int source) {
        initialTab = tab;
        initialTabSource = source;
        Logger.info(TAG, "initial tab " + tab + " from " + source);
    }

    /** The tracker of the launch's pages (this one). */
    public LaunchTracker getTracker() {
        return this;
    }

    /** A page of the launch was shown (first: the first page since the launch). */
    public void track(androidx.fragment.app.Fragment page, boolean first) {
        if (page != null) {
            markStage("page:" + page.getClass().getSimpleName());
        }
    }
}
