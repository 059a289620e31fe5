package nearby.topic.home.layout;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NearbyTopicScrollPresenter.
 */
public class NearbyTopicScrollPresenterInjector extends FieldInjector {
}
