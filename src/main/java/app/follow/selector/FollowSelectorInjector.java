package app.follow.selector;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of FollowSelectorPresenter.
 */
public class FollowSelectorInjector extends FieldInjector {
}
