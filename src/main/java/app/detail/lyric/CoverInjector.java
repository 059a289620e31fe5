package app.detail.lyric;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CoverPresenter from the objects its page binds.
 */
public class CoverInjector extends FieldInjector {
}
