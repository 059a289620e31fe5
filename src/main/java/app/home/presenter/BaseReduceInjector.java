package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of BaseReducePresenter.
 */
public class BaseReduceInjector extends FieldInjector {
}
