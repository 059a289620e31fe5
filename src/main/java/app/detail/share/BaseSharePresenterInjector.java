package app.detail.share;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of BaseSharePresenter from the objects its page binds.
 */
public class BaseSharePresenterInjector extends FieldInjector {
}
