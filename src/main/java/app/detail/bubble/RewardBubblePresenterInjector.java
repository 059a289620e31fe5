package app.detail.bubble;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of RewardBubblePresenter from the objects its page binds.
 */
public class RewardBubblePresenterInjector extends FieldInjector {
}
