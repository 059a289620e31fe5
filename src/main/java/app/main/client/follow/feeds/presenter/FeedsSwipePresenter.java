package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;

/**
 * The follow feeds' swipe: the pager's swipe stays the nasa home's (nothing to change here).
 */
public class FeedsSwipePresenter extends PresenterManager implements app.inject.InjectorProvider {

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsSwipePresenter.class, getObjectByTag(tag));
        return map;
    }
}
