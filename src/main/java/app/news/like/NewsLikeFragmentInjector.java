package app.news.like;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NewsLikeFragment.
 */
public class NewsLikeFragmentInjector extends FieldInjector {
}
