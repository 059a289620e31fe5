package app.follow.selector;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of FollowSelectorGuidePresenter.
 */
public class SelectorGuideInjector extends FieldInjector {
}
