package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of PhotoRemovePresenter.
 */
public class PhotoRemovePresenterInjector extends FieldInjector {
}
