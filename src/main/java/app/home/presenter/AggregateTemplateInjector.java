package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of AggregateTemplateClickPresenter.
 */
public class AggregateTemplateInjector extends FieldInjector {
}
