package app.home.permission;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeTabPresenter.
 */
public class HomeTabInjector extends FieldInjector {
}
