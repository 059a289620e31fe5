package app.detail.slideplay.nasa2;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of NasaSlidePresenter from the objects its page binds.
 */
public class NasaSlideInjector extends FieldInjector {
}
