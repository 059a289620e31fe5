package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeSlidePanelPresenter.
 */
public class HomeSlidePanelPresenterInjector extends FieldInjector {
}
