package app.camera.discern;

import app.camera.discern.recommend.DiscernModel;

/**
 * Whether the scene is being detected; it turns the model's detection on and off.
 */
public class IdentifyStateController {
    public final DiscernModel model;
    public boolean detecting;

    public IdentifyStateController(DiscernModel model) {
        this.model = model;
    }

    public void setDetecting(boolean detecting) {
        this.detecting = detecting;
        model.setDetecting(detecting);
    }
}
