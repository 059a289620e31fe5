/*
 * Registers with the event bus while bound, so only bound pages reload when a refresh event is
 * posted. Events are delivered on the main thread.
 */
package app.main.client.home.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * A home feed page reloads when the home asks its pages to refresh (HomeRefreshEvent).
 */
public class HomeRefreshPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public app.follow.feeds.BaseFeedsFragment fragment;

    @Override
    public void onBind() {
        app.post.EventBusHelper.register(this);
    }

    /**
     * Unregistering on unbind keeps an unbound page from reloading.
     */
    @Override
    public void onUnbind() {
        app.post.EventBusHelper.unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(app.home.event.HomeRefreshEvent event) {
        fragment.reload();
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    /**
     * Holds one entry keyed by this class, containing what getObjectByTag gives for the same tag:
     * a FieldInjector for "injector", or null otherwise.
     */
    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(HomeRefreshPresenter.class, getObjectByTag(tag));
        return map;
    }
}
