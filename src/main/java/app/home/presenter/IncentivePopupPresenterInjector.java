package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of IncentivePopupPresenter.
 */
public class IncentivePopupPresenterInjector extends FieldInjector {
}
