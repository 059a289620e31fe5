/*
 * Watches the state of the fragment's feed page while bound. When that state becomes idle, it
 * clears the loading flag of the enclosing tab page. The listener is added on bind, and the same
 * instance is removed on unbind.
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
import app.feed.exposure.HomeTabPage;
import app.paging.ListState;
import app.paging.ListStateListener;
/**
 * A home feed page's loading: once its feed page has loaded, the home host stops showing it as loading.
 */
public class HomeLoadingPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;
    @Inject
    public PageEventSubject pageEvents;

    public final ListStateListener listener = new ListStateListener() {
        @Override
        public void onStateUpdated(ListState state, Throwable error) {
            // Only IDLE counts, and the error argument is ignored. The parent is looked up on each
            // update, so a fragment whose parent is not a HomeTabPage, or that has no parent at
            // all, skips the call.
            if (state == ListState.IDLE && fragment.getParentFragment() instanceof HomeTabPage) {
                ((HomeTabPage) fragment.getParentFragment()).setLoading(false);
            }
        }
    };

    @Override
    public void onBind() {
        fragment.getFeedPage().addListener(listener);
    }

    @Override
    public void onUnbind() {
        fragment.getFeedPage().removeListener(listener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeLoadingPresenter.class, getObjectByTag(tag));
        return map;
    }
}
