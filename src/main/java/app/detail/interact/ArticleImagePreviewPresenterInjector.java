package app.detail.interact;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of ArticleImagePreviewPresenter from the objects its page binds.
 */
public class ArticleImagePreviewPresenterInjector extends FieldInjector {
}
