package app.detail.slideplay.comment3;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of LongPhotoCommentPresenter from the objects its page binds.
 */
public class LongPhotoCommentInjector extends FieldInjector {
}
