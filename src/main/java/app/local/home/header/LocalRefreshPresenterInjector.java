package app.local.home.header;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of LocalRefreshPresenter.
 */
public class LocalRefreshPresenterInjector extends FieldInjector {
}
