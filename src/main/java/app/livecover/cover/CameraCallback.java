package app.livecover.cover;

import camera.sdk.error.CameraError;

/** Hears the live entry page's camera and record callbacks (LiveCoverFragment hands them on). */
public interface CameraCallback {
    void onProgress(long position, long total);

    void onError(CameraError error, Exception exception);

    void onStart();

    void onStop();
}
