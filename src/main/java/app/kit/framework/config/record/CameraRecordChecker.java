package app.kit.framework.config.record;

import app.config.RemoteConfig;

/** Whether the camera may record (the server's startup switch "disableCameraRecord" turns it off). */
public final class CameraRecordChecker {
    private CameraRecordChecker() {
    }

    public static boolean isCameraRecordEnabled() {
        return !RemoteConfig.getBoolean("disableCameraRecord", false);
    }
}
