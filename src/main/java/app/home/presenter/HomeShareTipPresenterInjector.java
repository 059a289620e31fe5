package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeShareTipPresenter.
 */
public class HomeShareTipPresenterInjector extends FieldInjector {
}
