package app.detail.presenter;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PlayerControlPresenter from the objects its page binds.
 */
public class PlayerControlPresenterInjector extends FieldInjector {
}
