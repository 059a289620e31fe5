package app.capture;

import app.capture.effect.EffectController;

/**
 * The camera with its effects, for the prettify parts.
 */
public class CameraHelperImpl implements CameraHelper {
    public final EffectController effectController;

    public CameraHelperImpl(EffectController effectController) {
        this.effectController = effectController;
    }
}
