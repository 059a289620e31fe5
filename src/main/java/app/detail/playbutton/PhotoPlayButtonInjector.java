package app.detail.playbutton;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoPlayButtonPresenter from the objects its page binds.
 */
public class PhotoPlayButtonInjector extends FieldInjector {
}
