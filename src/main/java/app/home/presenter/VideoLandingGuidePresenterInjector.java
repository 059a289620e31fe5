package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of VideoLandingGuidePresenter.
 */
public class VideoLandingGuidePresenterInjector extends FieldInjector {
}
