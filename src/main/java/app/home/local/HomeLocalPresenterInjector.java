package app.home.local;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeLocalPresenter.
 */
public class HomeLocalPresenterInjector extends FieldInjector {
}
