/*
 * On bind, attaches the fragment's page lifecycle. It then logs, under the tag "HomeItemState",
 * each multi-window mode change the shared page events emit; for a tab "hot" the message is "hot
 * multi window true".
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
import app.core.utility.Logger;
/**
 * A home feed page's state: the multi-window changes its page events carry are logged.
 */
public class HomeItemStatePresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;
    @Inject
    public PageEventSubject pageEvents;

    @Override
    public void onBind() {
        fragment.pageLifecycle.attach();
        // The subscription joins the presenter's disposables, and the message is built from the
        // tab id at the time of each change.
        disposables.add(pageEvents.multiWindowModeChanges.subscribe(multiWindow ->
                Logger.info("HomeItemState", fragment.getTab().mTabId + " multi window " + multiWindow)));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeItemStatePresenter.class, getObjectByTag(tag));
        return map;
    }
}
