package app.detail.comment.panel;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentGuidePresenter from the objects its page binds.
 */
public class CommentGuidePresenterInjector extends FieldInjector {
}
