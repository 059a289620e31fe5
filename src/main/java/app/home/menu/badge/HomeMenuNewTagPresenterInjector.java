package app.home.menu.badge;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeMenuNewTagPresenter.
 */
public class HomeMenuNewTagPresenterInjector extends FieldInjector {
}
