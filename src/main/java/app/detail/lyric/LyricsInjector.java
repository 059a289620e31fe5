package app.detail.lyric;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of LyricsPresenter from the objects its page binds.
 */
public class LyricsInjector extends FieldInjector {
}
