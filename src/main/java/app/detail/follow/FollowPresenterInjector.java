package app.detail.follow;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of FollowPresenter from the objects its page binds.
 */
public class FollowPresenterInjector extends FieldInjector {
}
