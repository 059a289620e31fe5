package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills HomeTabController's injected fields.
 */
public class HomeTabInjector extends FieldInjector {
}
