/*
 * Holds whether object recognition is on and queues a request string on the camera for each
 * change. Turning it off also clears the candidates.
 */
package app.camera.discern;

import java.util.Collections;

import app.camera.discern.model.DiscernModel;
import kit.camera.CameraInterface;

/**
 * Turns the camera's object recognition on or off; off, it reports no candidates.
 */
public class CameraController {
    public final CameraInterface camera;
    public final DiscernModel model;
    public boolean discernActive;

    public CameraController(CameraInterface camera, DiscernModel model) {
        this.camera = camera;
        this.model = model;
    }

    public void setDiscernActive(boolean active) {
        discernActive = active;
        camera.requests.add("setDiscernActive " + active);
        if (!active) {
            // Subscribers to the result subject get an empty list, the same thing onRecognized
            // sends when nothing is seen.
            model.resultObservable.onNext(Collections.emptyList());
        }
    }
}
