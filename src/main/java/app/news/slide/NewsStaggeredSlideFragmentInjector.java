package app.news.slide;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NewsStaggeredSlideFragment.
 */
public class NewsStaggeredSlideFragmentInjector extends FieldInjector {
}
