package app.home.permission;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeTabFragment.
 */
public class HomeTabInjector extends FieldInjector {
}
