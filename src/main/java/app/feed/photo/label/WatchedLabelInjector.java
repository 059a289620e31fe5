package app.feed.photo.label;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of WatchedLabelPresenter.
 */
public class WatchedLabelInjector extends FieldInjector {
}
