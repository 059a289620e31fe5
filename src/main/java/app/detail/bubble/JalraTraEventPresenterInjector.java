package app.detail.bubble;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of JalraTraEventPresenter from the objects its page binds.
 */
public class JalraTraEventPresenterInjector extends FieldInjector {
}
