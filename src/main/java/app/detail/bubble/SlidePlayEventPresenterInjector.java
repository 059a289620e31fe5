package app.detail.bubble;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of SlidePlayEventPresenter from the objects its page binds.
 */
public class SlidePlayEventPresenterInjector extends FieldInjector {
}
