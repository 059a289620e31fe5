package j.a.p.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HotResortPresenter.
 */
public class HotResortPresenterInjector extends FieldInjector {
}
