package app.capture.effect;

import com.kwai.video.westeros.v2.faceless.FaceMagicController;

import app.core.main.capture.effect.FaceMagicEffectController;

/**
 * The camera's effects as a camera helper hands them to the prettify parts.
 */
public class EffectController extends FaceMagicEffectController {
    public EffectController(FaceMagicController faceMagicController) {
        super(faceMagicController);
    }
}
