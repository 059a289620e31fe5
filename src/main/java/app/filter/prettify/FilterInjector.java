package app.filter.prettify;

import app.inject.FieldInjector;

/**
 * Fills FilterPresenter's Inject fields from the filter panel's objects.
 */
public class FilterInjector extends FieldInjector {
}
