package app.capture.controller;

/** Binds a capture to the surface it draws on. */
public interface CaptureSurfaceController {
    void bindSurface(Object surface, boolean bound);
}
