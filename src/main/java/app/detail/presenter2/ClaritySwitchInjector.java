package app.detail.presenter2;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ClaritySwitchPresenter from the objects its page binds.
 */
public class ClaritySwitchInjector extends FieldInjector {
}
