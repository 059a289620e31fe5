package app.home.presenter;

import app.inject.FieldInjector;

/** Fills the injected fields of the home feed pages' item presenters. */
public class HomeInjector extends FieldInjector {
}
