package app.main.client.home.presenter;

import mvps.presenter.PresenterManager;

/**
 * A home feed page reloads when the home asks its tabs to refresh (TabRefreshEvent, done by the page).
 */
public class HomeRefreshPresenter extends PresenterManager implements app.inject.InjectorProvider {

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(HomeRefreshPresenter.class, getObjectByTag(tag));
        return map;
    }
}
