package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeItemPresenter2.
 */
public class HomeItemPresenter2Injector extends FieldInjector {
}
