package app.home.tab.view;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of ActivityTabPresenter.
 */
public class ActivityTabPresenterInjector extends FieldInjector {
}
