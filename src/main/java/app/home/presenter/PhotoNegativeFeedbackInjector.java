package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of PhotoNegativeFeedbackPresenter.
 */
public class PhotoNegativeFeedbackInjector extends FieldInjector {
}
