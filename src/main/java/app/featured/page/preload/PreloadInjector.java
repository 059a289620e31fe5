package app.featured.page.preload;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of PreloadPresenter.
 */
public class PreloadInjector extends FieldInjector {
}
