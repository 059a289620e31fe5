/*
 * Scrolls the injected list fragment back to its top when a ScrollToTopEvent is posted, but only
 * between onBind and onUnbind. Like LoginStatePresenter, it also offers a field injector under the
 * tag "injector".
 */
package app.feed.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;

/**
 * A feed page goes back to its top when asked (ScrollToTopEvent).
 */
public class ScrollToTopPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public app.page.tab.RecyclerFragment<?> fragment;

    @Override
    public void onBind() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(app.main.core.event.ScrollToTopEvent event) {
        // Only the page currently selected scrolls, so pages that are bound but not shown keep
        // their place when the event arrives.
        if (fragment.isPageSelect()) {
            fragment.scrollToTop();
        }
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(ScrollToTopPresenter.class, getObjectByTag(tag));
        return map;
    }
}
