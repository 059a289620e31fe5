package app.detail.imagepreview;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ImagePreviewPresenter from the objects its page binds.
 */
public class ImagePreviewInjector extends FieldInjector {
}
