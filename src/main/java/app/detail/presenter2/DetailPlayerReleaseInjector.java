package app.detail.presenter2;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of DetailPlayerReleasePresenter from the objects its page binds.
 */
public class DetailPlayerReleaseInjector extends FieldInjector {
}
