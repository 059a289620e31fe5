package app.main.core.camera.record.base;

import com.yxcorp.gifshow.camera.record.widget.CameraView;

/**
 * The part of the record page holding the camera: its preview.
 */
public class CameraHost {
    public final RecordFragmentContext page;
    /** The capture the page uses unless it sets its own. */
    public final app.capture.CaptureBase defaultController = new app.capture.CaptureBase();
    public final java.util.List<CameraListener> cameraListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public boolean cameraOpened;
    public int flashMode;
    public float zoom = 1;
    public Object previewListener;
    public Object previewSizeListener;

    /** Told when the page's camera is open (at once when it already is). */
    public interface CameraListener {
        void onCameraOpened();
    }

    public CameraHost(RecordFragmentContext page) {
        this.page = page;
    }

    public CameraView getCameraView() {
        return page.getCameraView() == null ? null : page.getCameraView().getCameraView();
    }

    public void addCameraListener(CameraListener listener) {
        cameraListeners.add(listener);
        if (cameraOpened) {
            listener.onCameraOpened();
        }
    }

    /** The page's camera opens (as the page resumes): its listeners are told. */
    public void openCamera() {
        cameraOpened = true;
        for (CameraListener listener : cameraListeners) {
            listener.onCameraOpened();
        }
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    public void setPreviewListeners(Object previewListener, Object previewSizeListener) {
        this.previewListener = previewListener;
        this.previewSizeListener = previewSizeListener;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
