package app.detail.commentcount;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of DetailActionPresenter from the objects its page binds.
 */
public class DetailActionPresenterInjector extends FieldInjector {
}
