package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of PhotoReducePresenter.
 */
public class PhotoReduceInjector extends FieldInjector {
}
