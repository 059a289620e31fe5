package app.follow.ui;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of FollowButtonPresenter.
 */
public class FollowButtonPresenterInjector extends FieldInjector {
}
