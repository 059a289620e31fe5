package app.detail.player.events;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of DetailPlayerLogPresenter from the objects its page binds.
 */
public class DetailPlayerLogPresenterInjector extends FieldInjector {
}
