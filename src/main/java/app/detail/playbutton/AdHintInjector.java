package app.detail.playbutton;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of AdHintPresenter from the objects its page binds.
 */
public class AdHintInjector extends FieldInjector {
}
