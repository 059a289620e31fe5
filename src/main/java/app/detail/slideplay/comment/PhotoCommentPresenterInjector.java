package app.detail.slideplay.comment;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoCommentPresenter from the objects its page binds.
 */
public class PhotoCommentPresenterInjector extends FieldInjector {
}
