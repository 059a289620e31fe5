package app.detail.bubble;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of JalraTraRetryPresenter from the objects its page binds.
 */
public class JalraTraRetryPresenterInjector extends FieldInjector {
}
