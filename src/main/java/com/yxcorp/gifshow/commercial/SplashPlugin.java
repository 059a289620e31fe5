package com.yxcorp.gifshow.commercial;

import androidx.annotation.Nullable;

import app.availability.AvailabilityChecker;
import app.realtime.RealtimeStartupTask;

/**
 * The splash ad plugin: the realtime splash request the home may wait for before its first feed.
 */
public interface SplashPlugin extends AvailabilityChecker {
    @Nullable
    RealtimeStartupTask findValidRealtimeStartupRequestTask();

    boolean shouldHomeWaitRealTimeSplash();
}
