package app.main.core.camera.record.base;

import app.main.feature.camera.effects.magic.safearea.MagicSafeUIControllerPlus;

/**
 * The record page's views made on demand: its magic safe area, once the page has one.
 */
public class ViewStubController {
    public MagicSafeUIControllerPlus magicSafeUIControllerPlus;
}
