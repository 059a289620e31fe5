package app.core.main.capture.effect;

import app.capture.effect.sdk.EffectController;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;

import com.kwai.video.westeros.models.LookupConfig;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.capture.effect.EffectLoader;
import app.capture.effect.westeros.controller.LookupController;
import app.capture.effect.westeros.controller.MagicEffectController;
import app.core.main.capture.effect.magic.body.BodySlimmingEffect;

/**
 * The record page's magic effects, over the effects SDK's face magic controller: it hands the
 * SDK the listeners the page's controllers give and keeps whether the effect slims the body.
 */
public class FaceMagicEffectController implements BodySlimmingEffect, EffectController, LookupController, MagicEffectController {
    public final FaceMagicController faceMagicController;
    public boolean slimmingActive;
    /** Null until an effect says whether it locks slimming. */
    public Boolean slimmingLocked;

    /** The magic face applied, and whether its effect has loaded. */
    public MagicEmoji.MagicFace face;
    public boolean effectReady;

    /** Told when an effect's file can't be loaded. */
    public final List<FaceMagicController.FaceMagicLoadEffectFailedListener> listeners = new CopyOnWriteArrayList<>();
    /** The filter applied (null: none), and the one sliding in over it by slideProgress. */
    public EffectLoader.EffectRequest lookupRequest;
    public EffectLoader.EffectRequest slideRequest;
    public float slideProgress;
    /** The filter the magic face's effect brings (none here: no effect engine), and whether it is on. */
    public LookupConfig lookupConfig;
    public boolean magicFilterEnabled = true;
    public boolean filterSlideDisabled;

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

    public void addListener(FaceMagicController.FaceMagicLoadEffectFailedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FaceMagicController.FaceMagicLoadEffectFailedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public LookupConfig getLookupConfig() {
        return lookupConfig;
    }

    @Override
    public boolean isMagicBuiltinEnabled() {
        return magicFilterEnabled && lookupConfig != null;
    }

    /** Applies the filter; a resource missing on the device is told to the listeners (error 2). */
    @Override
    public void setFilter(EffectLoader.EffectRequest request) {
        lookupRequest = request;
        if (request != null && (request.path == null || !new File(request.path).exists())) {
            for (FaceMagicController.FaceMagicLoadEffectFailedListener listener : listeners) {
                listener.onLoadFileError(request.path, 2);
            }
        }
    }

    @Override
    public void slideFilter(EffectLoader.EffectRequest request, float progress) {
        slideRequest = request;
        slideProgress = progress;
    }

    @Override
    public void endFilterSlide(boolean apply) {
        if (apply) {
            lookupRequest = slideRequest;
        }
        slideRequest = null;
        slideProgress = 0f;
    }

    @Override
    public boolean hasMagicEffect() {
        return effectReady && face != null;
    }

    @Override
    public void setEnableMagicFilter(boolean enable) {
        magicFilterEnabled = enable;
    }

    @Override
    public boolean isFilterSlideDisabled() {
        return filterSlideDisabled;
    }
}
