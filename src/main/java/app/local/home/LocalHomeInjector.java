package app.local.home;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of LocalHomePresenter.
 */
public class LocalHomeInjector extends FieldInjector {
}
