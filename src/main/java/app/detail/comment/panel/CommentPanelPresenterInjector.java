package app.detail.comment.panel;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentPanelPresenter from the objects its page binds.
 */
public class CommentPanelPresenterInjector extends FieldInjector {
}
