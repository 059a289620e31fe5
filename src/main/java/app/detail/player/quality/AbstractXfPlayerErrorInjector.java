package app.detail.player.quality;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of AbstractXfPlayerErrorPresenter from the objects its page binds.
 */
public class AbstractXfPlayerErrorInjector extends FieldInjector {
}
