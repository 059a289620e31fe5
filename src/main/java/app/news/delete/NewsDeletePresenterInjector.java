package app.news.delete;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NewsDeletePresenter.
 */
public class NewsDeletePresenterInjector extends FieldInjector {
}
