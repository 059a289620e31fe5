package app.detail.slideplay.comment.panel;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentPanelPresenter from the objects its page binds.
 */
public class CommentPanelInjector extends FieldInjector {
}
