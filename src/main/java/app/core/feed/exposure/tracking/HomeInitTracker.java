package app.core.feed.exposure.tracking;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.utility.Logger;

/**
 * Records when the stages of the home page's start are reached.
 */
public class HomeInitTracker {
    public final Map<String, Long> stages = new LinkedHashMap<>();

    public void recordStage(String stage) {
        stages.put(stage, SystemClock.elapsedRealtime());
    }

    public void onHomePageInit() {
        Logger.info("HomeInitTracker", "home page init, stages " + stages.keySet());
    }
}
