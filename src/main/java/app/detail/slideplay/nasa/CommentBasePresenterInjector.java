package app.detail.slideplay.nasa;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentBasePresenter from the objects its page binds.
 */
public class CommentBasePresenterInjector extends FieldInjector {
}
