package app.follow.selector;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of FollowSelectorTabPresenter.
 */
public class SelectorTabInjector extends FieldInjector {
}
