package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of AdBannerPresenter.
 */
public class AdBannerPresenterInjector extends FieldInjector {
}
