package app.live.core.entry.camera;

/** Hears the live entry page's camera open (CameraStates.CameraStateService). */
public interface ProgressCallback {
    void onCameraOpened();
}
