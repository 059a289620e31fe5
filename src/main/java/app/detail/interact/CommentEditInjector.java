package app.detail.interact;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentEditPresenter from the objects its page binds.
 */
public class CommentEditInjector extends FieldInjector {
}
