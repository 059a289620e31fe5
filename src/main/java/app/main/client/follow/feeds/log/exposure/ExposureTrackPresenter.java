package app.main.client.follow.feeds.log.exposure;

import mvps.presenter.PresenterManager;

/**
 * The follow feeds' exposure track: the cards seen while the page is active (logged by the cards).
 */
public class ExposureTrackPresenter extends PresenterManager implements app.inject.InjectorProvider {

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(ExposureTrackPresenter.class, getObjectByTag(tag));
        return map;
    }
}
