package app.photodetail.comment;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of AggregateCommentPresenter from the objects its page binds.
 */
public class AggregateCommentInjector extends FieldInjector {
}
