package app.detail.player.quality;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of XfQualitySwitchPresenter from the objects its page binds.
 */
public class XfQualitySwitchInjector extends FieldInjector {
}
