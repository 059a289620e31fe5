package app.nearby.topic.feeds.card;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of FeedsCardUserPresenter.
 */
public class FeedsCardUserPresenterInjector extends FieldInjector {
}
