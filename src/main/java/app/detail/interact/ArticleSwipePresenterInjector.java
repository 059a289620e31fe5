package app.detail.interact;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ArticleSwipePresenter from the objects its page binds.
 */
public class ArticleSwipePresenterInjector extends FieldInjector {
}
