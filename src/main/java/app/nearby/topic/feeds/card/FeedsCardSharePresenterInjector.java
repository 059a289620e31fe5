package app.nearby.topic.feeds.card;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of FeedsCardSharePresenter.
 */
public class FeedsCardSharePresenterInjector extends FieldInjector {
}
