package app.news.slide;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NewsLinearSlideFragment.
 */
public class NewsLinearSlideFragmentInjector extends FieldInjector {
}
