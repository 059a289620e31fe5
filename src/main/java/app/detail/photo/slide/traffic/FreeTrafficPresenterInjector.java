package app.detail.photo.slide.traffic;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of FreeTrafficPresenter from the objects its page binds.
 */
public class FreeTrafficPresenterInjector extends FieldInjector {
}
