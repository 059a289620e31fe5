package app.splash.feed;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of BaseSplashPresenter.
 */
public class BaseSplashPresenterInjector extends FieldInjector {
}
