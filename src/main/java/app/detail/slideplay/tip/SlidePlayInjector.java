package app.detail.slideplay.tip;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of DetailPlayerPresenter from the objects its page binds.
 */
public class SlidePlayInjector extends FieldInjector {
}
