package app.news.slide;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NewsStaggeredSlidePresenter.
 */
public class NewsStaggeredSlidePresenterInjector extends FieldInjector {
}
