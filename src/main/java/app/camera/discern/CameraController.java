package app.camera.discern;

import kit.camera.CameraInterface;

/**
 * Turns the camera's object recognition on or off.
 */
public class CameraController {
    public final CameraInterface camera;
    public boolean discernActive;

    public CameraController(CameraInterface camera) {
        this.camera = camera;
    }

    public void setDiscernActive(boolean active) {
        discernActive = active;
        camera.requests.add("setDiscernActive " + active);
    }
}
