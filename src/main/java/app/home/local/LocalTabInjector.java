package app.home.local;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of LocalTabPresenter.
 */
public class LocalTabInjector extends FieldInjector {
}
