package nearby.topic.home.layout;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of TopMarginPresenter.
 */
public class TopMarginPresenterInjector extends FieldInjector {
}
