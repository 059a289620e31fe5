package app.capture;

import app.capture.controller.CaptureBeautyController;
import app.capture.controller.CaptureFallbackController;
import app.capture.controller.CaptureSurfaceController;

/**
 * What a camera page captures into: the surface it draws on, the target its frames go to when no
 * surface is bound, and the beauty settings applied to them.
 */
public class CaptureBase implements CaptureSurfaceController, CaptureFallbackController, CaptureBeautyController {
    public Object surface;
    public boolean surfaceBound;
    public Object target;
    public BeautyConfig beautyConfig;

    @Override
    public void bindSurface(Object surface, boolean bound) {
        this.surface = surface;
        this.surfaceBound = bound;
    }

    @Override
    public void setTarget(Object target) {
        this.target = target;
    }

    @Override
    public void setBeautyConfig(BeautyConfig config) {
        this.beautyConfig = config;
    }
}
