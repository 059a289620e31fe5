package app.splash.feed;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of SplashFeedItemPresenter.
 */
public class SplashFeedItemPresenterInjector extends FieldInjector {
}
