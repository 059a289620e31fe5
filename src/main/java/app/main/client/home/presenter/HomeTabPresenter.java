/*
 * Subscribes to the injected page's selection changes while bound. Each time the page becomes
 * selected, its tab becomes the current tab kept by the event bus helper.
 */
package app.main.client.home.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;

/**
 * A home feed page's tab: while it is selected, its tab is the home's current tab.
 */
public class HomeTabPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public app.page.tab.BaseFragment fragment;

    @Override
    public void onBind() {
        disposables.add(fragment.observePageSelectChanged().subscribe(selected -> {
            // Deselection changes nothing, and a page that is not a HomeTabProvider never sets a
            // tab.
            if (selected && fragment instanceof app.feed.exposure.HomeTabProvider) {
                app.post.EventBusHelper.setCurrentTab(((app.feed.exposure.HomeTabProvider) fragment).getTab());
            }
        }));
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    /**
     * Holds one entry keyed by this class, containing the FieldInjector for "injector", or null
     * for other tags.
     */
    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(HomeTabPresenter.class, getObjectByTag(tag));
        return map;
    }
}
