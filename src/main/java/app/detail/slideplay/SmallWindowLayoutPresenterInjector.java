package app.detail.slideplay;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of SmallWindowLayoutPresenter from the objects its page binds.
 */
public class SmallWindowLayoutPresenterInjector extends FieldInjector {
}
