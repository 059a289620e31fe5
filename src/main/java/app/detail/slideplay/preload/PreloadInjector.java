package app.detail.slideplay.preload;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoDetailPreloadPresenter from the objects its page binds.
 */
public class PreloadInjector extends FieldInjector {
}
