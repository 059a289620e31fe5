package camera.sdk.error;

/** Stand-in for the camera SDK's error kinds (there is no camera SDK here). */
public enum CameraError {
    OPEN_FAILED,
    PREVIEW_FAILED
}
