package social.follow.card;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of FollowCardPresenter.
 */
public class FollowCardPresenterInjector extends FieldInjector {
}
