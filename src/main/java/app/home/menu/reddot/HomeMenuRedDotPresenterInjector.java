package app.home.menu.reddot;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeMenuRedDotPresenter.
 */
public class HomeMenuRedDotPresenterInjector extends FieldInjector {
}
