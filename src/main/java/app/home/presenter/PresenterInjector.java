package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of RetentionActivityIconPresenter.
 */
public class PresenterInjector extends FieldInjector {
}
