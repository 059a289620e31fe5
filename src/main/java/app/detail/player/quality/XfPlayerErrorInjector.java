package app.detail.player.quality;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of XfPlayerErrorPresenter from the objects its page binds.
 */
public class XfPlayerErrorInjector extends FieldInjector {
}
