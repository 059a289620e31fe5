package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;

/**
 * The follow feeds' extra cards (shown when the server's switch is on).
 */
public class FeedsExtraPresenter extends PresenterManager implements app.inject.InjectorProvider {

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsExtraPresenter.class, getObjectByTag(tag));
        return map;
    }
}
