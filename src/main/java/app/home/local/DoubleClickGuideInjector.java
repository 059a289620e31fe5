package app.home.local;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of DoubleClickGuidePresenter.
 */
public class DoubleClickGuideInjector extends FieldInjector {
}
