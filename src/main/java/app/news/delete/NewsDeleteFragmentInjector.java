package app.news.delete;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NewsDeleteFragment.
 */
public class NewsDeleteFragmentInjector extends FieldInjector {
}
