package app.detail.comment2;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentAddPresenter from the objects its page binds.
 */
public class CommentAddPresenterInjector extends FieldInjector {
}
