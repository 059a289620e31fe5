/*
 * Puts one forwarding scroll listener on the fragment's RecyclerView while bound. It fans each
 * scroll-state change and scroll delta out to every listener in the shared page events, so
 * listeners register with the page events rather than with the list itself.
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
import androidx.recyclerview.widget.RecyclerView;
/**
 * A home feed page's list: its scrolling is handed to the page's scroll listeners.
 */
public class HomeListPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;
    @Inject
    public PageEventSubject pageEvents;
    /**
     * Reads the listener list at each event, so listeners added or removed after bind take effect
     * on the next scroll. They are called in list order with the arguments unchanged.
     */
    public final RecyclerView.OnScrollListener forwarder = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            for (RecyclerView.OnScrollListener listener : pageEvents.scrollListeners) {
                listener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            for (RecyclerView.OnScrollListener listener : pageEvents.scrollListeners) {
                listener.onScrolled(recyclerView, dx, dy);
            }
        }
    };
    @Override
    public void onBind() {
        fragment.getRecyclerView().addOnScrollListener(forwarder);
    }

    @Override
    public void onUnbind() {
        // Removes the same instance added on bind; without this, the list would keep forwarding
        // after unbind.
        fragment.getRecyclerView().removeOnScrollListener(forwarder);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeListPresenter.class, getObjectByTag(tag));
        return map;
    }
}
