package app.capture.effect.westeros.controller;

/**
 * The magic face's effect on the camera: whether one is applied, and whether its built-in filter
 * is on and filter slides are allowed.
 */
public interface MagicEffectController {
    boolean hasMagicEffect();

    void setEnableMagicFilter(boolean enable);

    boolean isFilterSlideDisabled();
}
