package app.livecover;

import app.main.core.camera.record.base.CameraHost;

/** Sets the live entry page's camera up once the camera is open, and tells the page's services. */
public class CameraStateListener implements CameraHost.CameraListener {
    public final LiveCoverFragment fragment;

    public CameraStateListener(LiveCoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraOpened() {
        fragment.setupCamera();
        if (fragment.controller != null) {
            fragment.controller.cameraStateService.notifyCameraOpened();
        }
    }
}
