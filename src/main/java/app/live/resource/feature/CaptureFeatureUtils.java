package app.live.resource.feature;

import app.live.config.CameraConfig;

/** Whether the device can capture for a live stream. */
public final class CaptureFeatureUtils {
    private CaptureFeatureUtils() {
    }

    public static boolean isEnabled() {
        return CameraConfig.isSupported();
    }
}
