package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of RecoReasonPresenter.
 */
public class RecoTagInjector extends FieldInjector {
}
