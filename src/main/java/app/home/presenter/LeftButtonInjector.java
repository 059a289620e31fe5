package app.home.presenter;

import app.inject.FieldInjector;

/** Fills the injected fields of HomeLeftButtonPresenter. */
public class LeftButtonInjector extends FieldInjector {
}
