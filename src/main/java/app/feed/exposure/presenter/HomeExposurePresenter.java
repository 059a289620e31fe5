/*
 * Registers one listener with the page's shared event subject while bound, so each batch of photos
 * the feed page loads is written to the exposure logger as the tab id and the batch size. Binding
 * adds the listener, and unbinding removes that same instance.
 */
package app.feed.exposure.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.feed.exposure.HomeItemFragment;
import app.feed.exposure.PageEventSubject;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import com.yxcorp.gifshow.entity.QPhoto;
import java.util.List;
import app.home.log.ExposureLogger;
import app.singleton.SingletonRegistry;
import j.a.a.paging.PagedListLoader;
/**
 * A home feed page's exposure log: each load of its feed page is logged (tab, count).
 */
public class HomeExposurePresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;
    @Inject
    public PageEventSubject pageEvents;

    /**
     * Kept in a final field so the instance removed on unbind is the one that was added on bind.
     */
    public final ItemsListenerImpl listener = new ItemsListenerImpl();

    class ItemsListenerImpl implements PagedListLoader.ItemsListener<QPhoto> {
        @Override
        public void onItemsLoaded(List<QPhoto> items) {
            // For example, a tab with id "hot" that receives 20 photos logs "hot shows 20"; an
            // empty batch logs a count of 0.
            SingletonRegistry.get(ExposureLogger.class).log(fragment.getTab().mTabId + " shows " + items.size());
        }
    }

    @Override
    public void onBind() {
        pageEvents.responseLoadListeners.add(listener);
    }

    @Override
    public void onUnbind() {
        pageEvents.responseLoadListeners.remove(listener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeExposurePresenter.class, getObjectByTag(tag));
        return map;
    }
}
