package app.news.like;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NewsLikePresenter.
 */
public class NewsLikePresenterInjector extends FieldInjector {
}
