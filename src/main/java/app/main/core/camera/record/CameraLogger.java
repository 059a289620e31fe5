package app.main.core.camera.record;

import app.log.ClientLogger;

/**
 * Logs the taps of the record pages.
 */
public final class CameraLogger {
    private CameraLogger() {
    }

    public static void logClick(int action, String name, Object params) {
        ClientLogger.logCustomEvent("cameraClick", action, name, params);
    }
}
