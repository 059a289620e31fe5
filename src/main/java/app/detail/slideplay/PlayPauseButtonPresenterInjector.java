package app.detail.slideplay;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PlayPauseButtonPresenter from the objects its page binds.
 */
public class PlayPauseButtonPresenterInjector extends FieldInjector {
}
