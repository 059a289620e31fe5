package app.detail.shoot;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ShootEntryPresenter from the objects its page binds.
 */
public class ShootEntryPresenterInjector extends FieldInjector {
}
