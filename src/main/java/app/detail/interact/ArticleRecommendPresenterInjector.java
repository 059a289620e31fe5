package app.detail.interact;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ArticleRecommendPresenter from the objects its page binds.
 */
public class ArticleRecommendPresenterInjector extends FieldInjector {
}
