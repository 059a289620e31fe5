package app.capture.controller;

/** The target a capture's frames go to when no cover binding takes them. */
public interface CaptureFallbackController {
    void setTarget(Object target);
}
