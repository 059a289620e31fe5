package app.camera.effects.watch;

import java.util.HashMap;
import java.util.Map;

import app.live.tab.watch.info.CameraInfoGetter;

/**
 * What the record page does, for the paired watch: the record mode, recording or paused.
 */
public class CameraInfoProvider implements CameraInfoGetter {
    public final HarmonyWatchPresenter presenter;

    public CameraInfoProvider(HarmonyWatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Map<String, String> getCameraInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("page", presenter.isVideoMode() ? "video" : "photo");
        info.put("recording", presenter.isRecording() ? "1" : "0");
        info.put("paused", presenter.paused ? "1" : "0");
        return info;
    }
}
