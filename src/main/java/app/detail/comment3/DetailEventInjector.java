package app.detail.comment3;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of DetailEventPresenter from the objects its page binds.
 */
public class DetailEventInjector extends FieldInjector {
}
