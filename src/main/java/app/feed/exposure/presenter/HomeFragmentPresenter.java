/*
 * Relays selection changes of the host page to each select listener in the shared page events.
 * Selecting calls onFragmentSelected and then onCurrentSelected; unselecting calls only
 * onFragmentUnSelected. The subscription is made on bind and kept in the presenter's disposables.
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
import app.fragment.FollowSelectListener;
/**
 * A home feed page inside the home: the page's select listeners hear its selection (the nasa home's pages also when it is the current one).
 */
public class HomeFragmentPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;
    @Inject
    public PageEventSubject pageEvents;
    public final HomeItemFragment host;
    public final boolean nasa;

    public HomeFragmentPresenter(HomeItemFragment host, boolean nasa) {
        this.host = host;
        this.nasa = nasa;
    }
    @Override
    public void onBind() {
        // Selection is read from the host passed to the constructor, not from the injected
        // fragment. The listener list is read again on each change, so listeners added later are
        // reached too.
        disposables.add(host.observePageSelectChanged().subscribe(selected -> {
            for (FollowSelectListener listener : pageEvents.selectListeners) {
                if (selected) {
                    listener.onFragmentSelected();
                    listener.onCurrentSelected();
                } else {
                    listener.onFragmentUnSelected();
                }
            }
        }));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // For any tag other than "injector", the map still holds this class, mapped to null.
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeFragmentPresenter.class, getObjectByTag(tag));
        return map;
    }
}
