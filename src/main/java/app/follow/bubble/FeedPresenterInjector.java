package app.follow.bubble;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of FeedRemovePresenter.
 */
public class FeedPresenterInjector extends FieldInjector {
}
