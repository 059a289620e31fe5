package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of StatusBarTopMarginPresenter.
 */
public class StatusBarTopMarginPresenterInjector extends FieldInjector {
}
