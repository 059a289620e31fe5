package app.photodetail.comment;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of OrientationCommentPresenter from the objects its page binds.
 */
public class OrientationCommentInjector extends FieldInjector {
}
