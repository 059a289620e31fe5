/*
 * Bundles the recognition model, camera controller, record-button helper, recognition-mode state
 * and toast controller into one holder. Its references never change after construction, so the
 * group can be handed around as a single argument.
 */
package app.camera.discern;

import app.camera.discern.model.DiscernModel;
import app.camera.discern.model.DiscernState;

/**
 * What the recognition controller works with.
 */
public class DiscernParams {
    public final DiscernModel model;
    public final CameraController cameraController;
    public final RecordingHelper recordingHelper;
    public final DiscernState state;
    public final ToastController toastController;

    public DiscernParams(DiscernModel model, CameraController cameraController, RecordingHelper recordingHelper,
                         DiscernState state, ToastController toastController) {
        this.model = model;
        this.cameraController = cameraController;
        this.recordingHelper = recordingHelper;
        this.state = state;
        this.toastController = toastController;
    }
}
