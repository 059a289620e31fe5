package app.livecover;

import app.main.core.camera.record.base.CameraHost;

/** After a camera event the live entry page's camera state is reset once the camera is open. */
public class CameraReloadListener implements CameraHost.CameraListener {
    public final LiveCoverFragment fragment;

    public CameraReloadListener(LiveCoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraOpened() {
        fragment.resetCameraState();
    }
}
