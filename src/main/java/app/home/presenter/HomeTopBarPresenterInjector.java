package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeTopBarPresenter.
 */
public class HomeTopBarPresenterInjector extends FieldInjector {
}
