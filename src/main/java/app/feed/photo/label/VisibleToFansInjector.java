package app.feed.photo.label;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of VisibleToFansPresenter.
 */
public class VisibleToFansInjector extends FieldInjector {
}
