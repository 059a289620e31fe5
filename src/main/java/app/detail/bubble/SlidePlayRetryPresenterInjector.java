package app.detail.bubble;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of SlidePlayRetryPresenter from the objects its page binds.
 */
public class SlidePlayRetryPresenterInjector extends FieldInjector {
}
