package app.featured.page.play;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of PlayEventPresenter.
 */
public class PlayEventInjector extends FieldInjector {
}
