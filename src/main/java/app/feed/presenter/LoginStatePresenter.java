/*
 * Reloads the injected feed fragment whenever a login or logout event is posted on the default
 * EventBus. It reacts only while bound, because onBind registers it and onUnbind unregisters it.
 * When asked with the tag "injector", it hands out a field injector keyed by this class.
 */
package app.feed.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;

/**
 * A feed page follows the sign-in: it reloads on login and logout.
 */
public class LoginStatePresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public app.follow.feeds.BaseFeedsFragment fragment;

    @Override
    public void onBind() {
        // Must pair with the unregister in onUnbind, or the bus keeps delivering events to an
        // unbound presenter.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(app.core.main.login.LoginEvent event) {
        fragment.reload();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(app.event.LogoutEvent event) {
        fragment.reload();
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        // For any tag other than "injector", the map still holds this class as its key, mapped to
        // null.
        map.put(LoginStatePresenter.class, getObjectByTag(tag));
        return map;
    }
}
