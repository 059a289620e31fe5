package app.detail.player.quality;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of DetailQualityPresenter from the objects its page binds.
 */
public class DetailQualityPresenterInjector extends FieldInjector {
}
