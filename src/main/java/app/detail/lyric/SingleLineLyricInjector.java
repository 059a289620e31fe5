package app.detail.lyric;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of SingleLineLyricPresenter from the objects its page binds.
 */
public class SingleLineLyricInjector extends FieldInjector {
}
