package app.slide.play.panel;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoListOffsetPresenter from the objects its page binds.
 */
public class PhotoListOffsetPresenterInjector extends FieldInjector {
}
