package com.yxcorp.gifshow.plugin.impl.growth.hmwatch;

import app.availability.AvailabilityChecker;
import app.live.tab.watch.info.CameraInfoGetter;
import app.live.tab.watch.info.HarmonyCameraRecord;

/**
 * A paired watch that works the camera: the camera tells it what it does, it sends back what to do.
 */
public interface HarmonyWatchPlugin extends AvailabilityChecker {
    boolean isFeatureEnabled();

    void sendMessage(HarmonyWatchMessage message);

    void setCameraInfoGetter(CameraInfoGetter getter);

    HarmonyCameraRecord getHarmonyCameraRecord();
}
