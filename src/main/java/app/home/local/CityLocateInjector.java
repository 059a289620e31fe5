package app.home.local;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of CityLocatePresenter.
 */
public class CityLocateInjector extends FieldInjector {
}
