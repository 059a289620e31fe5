package j.a.p.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of ResortPlacePresenter.
 */
public class ResortPlacePresenterInjector extends FieldInjector {
}
