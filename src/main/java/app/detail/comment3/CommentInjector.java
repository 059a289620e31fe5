package app.detail.comment3;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ThanosCommentPresenter from the objects its page binds.
 */
public class CommentInjector extends FieldInjector {
}
