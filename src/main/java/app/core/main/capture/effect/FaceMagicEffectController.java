package app.core.main.capture.effect;

import com.kwai.video.westeros.v2.faceless.FaceMagicController;

import app.core.main.capture.effect.magic.body.BodySlimmingEffect;

/**
 * The record page's magic effects, over the effects SDK's face magic controller: it hands the
 * SDK the listeners the page's controllers give and keeps whether the effect slims the body.
 */
public class FaceMagicEffectController implements BodySlimmingEffect {
    public final FaceMagicController faceMagicController;
    public boolean slimmingActive;
    /** Null until an effect says whether it locks slimming. */
    public Boolean slimmingLocked;

    public FaceMagicEffectController(FaceMagicController faceMagicController) {
        this.faceMagicController = faceMagicController;
    }

    public void setBodySlimmingListener(FaceMagicController.FaceMagicBodySlimmingListener listener) {
        faceMagicController.setBodySlimmingListener(listener);
    }

    @Override
    public void setSlimmingActive(boolean active) {
        slimmingActive = active;
    }

    @Override
    public Boolean isSlimmingLocked() {
        return slimmingLocked;
    }
}
