package app.detail.share;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoShareGuidePresenter from the objects its page binds.
 */
public class PhotoShareGuideInjector extends FieldInjector {
}
