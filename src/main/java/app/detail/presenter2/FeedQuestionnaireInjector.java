package app.detail.presenter2;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of FeedQuestionnairePresenter from the objects its page binds.
 */
public class FeedQuestionnaireInjector extends FieldInjector {
}
