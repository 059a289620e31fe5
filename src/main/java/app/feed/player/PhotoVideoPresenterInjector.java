package app.feed.player;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of PhotoVideoPresenter.
 */
public class PhotoVideoPresenterInjector extends FieldInjector {
}
