package app.detail.bubble;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ShareGuidePresenter from the objects its page binds.
 */
public class ShareGuidePresenterInjector extends FieldInjector {
}
