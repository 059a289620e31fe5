package app.slide.play.panel;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoListOffsetFragment from the objects its page binds.
 */
public class PhotoListOffsetFragmentInjector extends FieldInjector {
}
