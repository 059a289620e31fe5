package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of TopChannelTabPresenter.
 */
public class TopChannelTabPresenterInjector extends FieldInjector {
}
