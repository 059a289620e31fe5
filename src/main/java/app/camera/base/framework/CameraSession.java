package app.camera.base.framework;

import android.hardware.camera2.CaptureRequest;

/**
 * A camera session's capture settings.
 */
public interface CameraSession {
    /**
     * Collects the capture request's settings before they are applied.
     */
    interface RequestBuilder {
        <T> void set(CaptureRequest.Key<T> key, T value);
    }
}
