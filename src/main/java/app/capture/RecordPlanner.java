package app.capture;

import app.core.main.capture.effect.FaceMagicEffectController;

/**
 * The record page's recording: the session its controllers share.
 */
public class RecordPlanner implements RecordSession {
    /** The page's magic effects. */
    public FaceMagicEffectController effectController;

    /** The camera takes pictures whenever it is not recording. */
    @Override
    public boolean canTakePicture() {
        return true;
    }
}
