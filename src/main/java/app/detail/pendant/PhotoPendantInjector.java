package app.detail.pendant;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of PhotoPendantPresenter from the objects its page binds.
 */
public class PhotoPendantInjector extends FieldInjector {
}
