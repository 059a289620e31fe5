package app.record.slide;

import com.yxcorp.gifshow.camera.record.widget.CameraView;

/**
 * CameraView.CameraViewListener's default bodies: a listener may slide at any point, and has
 * nothing to do as a slide starts, moves the intensity or stops.
 */
public final class SlideDefaults {
    private SlideDefaults() {
    }

    public static boolean canSlideBy(CameraView.CameraViewListener listener, float percent) {
        return listener.canSlide();
    }

    public static boolean canSlide(CameraView.CameraViewListener listener) {
        return true;
    }

    public static void onSlideStart(CameraView.CameraViewListener listener) {
    }

    public static void applyIntensity(CameraView.CameraViewListener listener, float intensity) {
    }

    public static void onSlideStop(CameraView.CameraViewListener listener) {
    }
}
