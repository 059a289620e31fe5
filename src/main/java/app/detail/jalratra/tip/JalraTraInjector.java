package app.detail.jalratra.tip;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of DetailPlayerPresenter from the objects its page binds.
 */
public class JalraTraInjector extends FieldInjector {
}
