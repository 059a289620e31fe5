package app.detail.presenter;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoMenuPresenter from the objects its page binds.
 */
public class PhotoMenuInjector extends FieldInjector {
}
