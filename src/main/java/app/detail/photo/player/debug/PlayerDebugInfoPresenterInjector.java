package app.detail.photo.player.debug;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PlayerDebugInfoPresenter from the objects its page binds.
 */
public class PlayerDebugInfoPresenterInjector extends FieldInjector {
}
