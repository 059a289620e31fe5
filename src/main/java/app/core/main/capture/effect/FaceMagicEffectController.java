package app.core.main.capture.effect;

import app.capture.effect.sdk.EffectController;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;

import app.core.main.capture.effect.magic.body.BodySlimmingEffect;

/**
 * The record page's magic effects, over the effects SDK's face magic controller: it hands the
 * SDK the listeners the page's controllers give and keeps whether the effect slims the body.
 */
public class FaceMagicEffectController implements BodySlimmingEffect, EffectController {
    public final FaceMagicController faceMagicController;
    public boolean slimmingActive;
    /** Null until an effect says whether it locks slimming. */
    public Boolean slimmingLocked;

    /** The magic face applied, and whether its effect has loaded. */
    public MagicEmoji.MagicFace face;
    public boolean effectReady;

    public FaceMagicEffectController(FaceMagicController faceMagicController) {
        this.faceMagicController = faceMagicController;
    }

    public void setBodySlimmingListener(FaceMagicController.FaceMagicBodySlimmingListener listener) {
        faceMagicController.setBodySlimmingListener(listener);
    }

    @Override
    public boolean isEffectReady() {
        return effectReady;
    }

    @Override
    public boolean isKmojiEffect() {
        return effectReady && MagicEmoji.MagicFace.isKmojiShowItem(face);
    }

    @Override
    public void setKmojiRecognitionData(String data) {
        faceMagicController.setKmojiRecognitionData(data);
    }

    @Override
    public void setRecognitionEnabled(boolean enabled) {
        faceMagicController.setRecognitionEnabled(enabled);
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
