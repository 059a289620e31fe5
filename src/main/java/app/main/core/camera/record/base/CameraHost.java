package app.main.core.camera.record.base;

import com.yxcorp.gifshow.camera.record.widget.CameraView;

/**
 * The part of the record page holding the camera: its preview.
 */
public class CameraHost {
    public final RecordFragmentContext page;

    public CameraHost(RecordFragmentContext page) {
        this.page = page;
    }

    public CameraView getCameraView() {
        return page.getCameraView() == null ? null : page.getCameraView().getCameraView();
    }
}
