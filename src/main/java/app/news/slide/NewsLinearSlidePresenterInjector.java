package app.news.slide;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NewsLinearSlidePresenter.
 */
public class NewsLinearSlidePresenterInjector extends FieldInjector {
}
