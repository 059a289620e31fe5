/*
 * Creates one of each helper the identification button uses. The state controller is built on the
 * same discernModel instance, so its setDetecting drives that model's detection.
 */
package app.camera.discern;

import app.camera.discern.recommend.DiscernModel;
import app.camera.discern.recommend.RecognitionModel;

/**
 * What the intelligent identification button works with.
 */
public class IdentifyComponents {
    public final IdentifyFlashController flashController = new IdentifyFlashController();
    public final DiscernModel discernModel = new DiscernModel();
    public final RecognitionModel recognitionModel = new RecognitionModel();
    public final IdentifyToastController toastController = new IdentifyToastController();
    /**
     * Must stay below discernModel, because field initializers run in textual order. Placed above
     * it, this would receive null.
     */
    public final IdentifyStateController stateController = new IdentifyStateController(discernModel);
}
