package app.detail.slideplay.comment2;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentLayoutPresenter from the objects its page binds.
 */
public class CommentLayoutInjector extends FieldInjector {
}
