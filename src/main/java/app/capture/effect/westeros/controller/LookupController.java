package app.capture.effect.westeros.controller;

import com.kwai.video.westeros.models.LookupConfig;

import app.capture.effect.EffectLoader;

/**
 * The camera's filter (lookup) effect: the one applied, one slid in over it, and the filter a
 * magic face brings.
 */
public interface LookupController {
    /** The lookup settings of the magic face's effect, or null. */
    LookupConfig getLookupConfig();

    boolean isMagicBuiltinEnabled();

    /** Applies the filter (null: none). */
    void setFilter(EffectLoader.EffectRequest request);

    /** Slides the filter in over the one applied, by progress from 0 to 1. */
    void slideFilter(EffectLoader.EffectRequest request, float progress);

    /** Ends a slide: the filter slid in is kept, or the one before comes back. */
    void endFilterSlide(boolean apply);
}
