package app.detail.interact;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ArticleLoadingPresenter from the objects its page binds.
 */
public class ArticleLoadingPresenterInjector extends FieldInjector {
}
