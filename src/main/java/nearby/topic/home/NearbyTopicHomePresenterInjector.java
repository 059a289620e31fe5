package nearby.topic.home;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NearbyTopicHomePresenter.
 */
public class NearbyTopicHomePresenterInjector extends FieldInjector {
}
