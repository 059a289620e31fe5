package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of RecommendUserPresenter.
 */
public class RecommendUserPresenterInjector extends FieldInjector {
}
