package com.yxcorp.gifshow.plugin.impl.growth.hmwatch;

import java.util.ArrayList;
import java.util.List;

import app.live.tab.watch.info.CameraInfoGetter;
import app.live.tab.watch.info.HarmonyCameraRecord;

/**
 * Stand-in for the watch companion (a phone maker's watch SDK, not served here): no watch is
 * paired, so the feature is on only when the setting -Dharmony.watch=true (or a test) turns it
 * on; the messages the camera sends are kept in sent, and the camera's info getter is kept.
 */
public class HarmonyWatchPluginImpl implements HarmonyWatchPlugin {
    public boolean featureEnabled = Boolean.getBoolean("harmony.watch");
    public final List<HarmonyWatchMessage> sent = new ArrayList<>();
    public CameraInfoGetter cameraInfoGetter;
    public final HarmonyCameraRecord record = new HarmonyCameraRecord();

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    @Override
    public void sendMessage(HarmonyWatchMessage message) {
        sent.add(message);
    }

    @Override
    public void setCameraInfoGetter(CameraInfoGetter getter) {
        cameraInfoGetter = getter;
    }

    @Override
    public HarmonyCameraRecord getHarmonyCameraRecord() {
        return record;
    }
}
