package app.detail.commentcount;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentCountPresenter from the objects its page binds.
 */
public class CommentCountPresenterInjector extends FieldInjector {
}
