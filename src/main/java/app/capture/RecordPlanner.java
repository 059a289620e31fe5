package app.capture;

import app.base.main.recorder.effect.magic.controller.ImageHelper;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import kit.camera.CameraInterface;
import app.core.main.capture.effect.FaceMagicEffectController;

/**
 * The record page's recording: the session its controllers share.
 */
public class RecordPlanner implements app.record.DefaultRecordSession {
    /** The page's magic effects. */
    public FaceMagicEffectController effectController;
    /** The magic face applied, the camera and the page's status (set by the page). */
    public final ImageHelper imageHelper = new ImageHelper();
    public CameraInterface camera;
    public CurrentStatus status;
    /** The magic faces applied on the recording; whether the album covers the preview, and whether
     * the camera is to be opened again when it goes. */
    public app.capture.magic.MagicFaceController magicFaceController;
    public boolean albumExpanded;
    public boolean reopenCameraOnCollapse;

    /** The preview stops while the album covers it. */
    @Override
    public void onAlbumExpanded() {
        if (camera != null) {
            camera.setPreviewPaused(true);
        }
    }

    @Override
    public void onAlbumCollapsed() {
        if (camera != null) {
            camera.setPreviewPaused(false);
        }
    }

    public boolean isFrontCamera() {
        return camera != null && camera.isFrontCamera();
    }

    public boolean isRecording() {
        return status != null && status.recording;
    }

    /** Something was recorded already. */
    public boolean hasRecordInfo() {
        return status != null && status.started;
    }

    /** The camera takes pictures whenever it is not recording. */
    @Override
    public boolean canTakePicture() {
        return !isRecording();
    }

    /** Parts were recorded. */
    @Override
    public boolean hasSegments() {
        return hasRecordInfo();
    }
}
