package app.home.entry;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of PaidContentPresenter.
 */
public class PaidContentPresenterInjector extends FieldInjector {
}
