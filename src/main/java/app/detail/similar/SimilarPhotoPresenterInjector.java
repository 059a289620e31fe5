package app.detail.similar;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of SimilarPhotoPresenter from the objects its page binds.
 */
public class SimilarPhotoPresenterInjector extends FieldInjector {
}
