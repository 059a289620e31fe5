package app.detail.comment3;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentCountPresenter from the objects its page binds.
 */
public class CommentCountInjector extends FieldInjector {
}
