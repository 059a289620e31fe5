package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HotChannelPresenter.
 */
public class HotChannelPresenterInjector extends FieldInjector {
}
