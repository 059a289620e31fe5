package app.detail.interact;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of FollowPresenter from the objects its page binds.
 */
public class FollowInjector extends FieldInjector {
}
