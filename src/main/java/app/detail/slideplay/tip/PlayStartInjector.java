package app.detail.slideplay.tip;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PlayStartTipPresenter from the objects its page binds.
 */
public class PlayStartInjector extends FieldInjector {
}
