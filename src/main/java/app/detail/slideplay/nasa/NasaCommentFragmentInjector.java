package app.detail.slideplay.nasa;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of NasaCommentFragment from the objects its page binds.
 */
public class NasaCommentFragmentInjector extends FieldInjector {
}
