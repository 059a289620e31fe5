package app.detail.share;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ShareGuideBasePresenter from the objects its page binds.
 */
public class ShareGuideBaseInjector extends FieldInjector {
}
