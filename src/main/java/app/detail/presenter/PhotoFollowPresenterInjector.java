package app.detail.presenter;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoFollowPresenter from the objects its page binds.
 */
public class PhotoFollowPresenterInjector extends FieldInjector {
}
