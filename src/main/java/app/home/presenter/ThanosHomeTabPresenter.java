/*
 * Watches the page's selection changes. Each time the page becomes selected, it sets the home's
 * current tab to the tab the fragment reports, and it hands out a field injector under the
 * injector tag.
 */
package app.home.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.feed.exposure.HomeTabProvider;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;

/** A slide home page that comes into view becomes the home's current tab. */
public class ThanosHomeTabPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public BaseFragment fragment;

    @Override
    public void onBind() {
        // The subscription is kept in disposables, which is inherited from the base presenter.
        disposables.add(fragment.observePageSelectChanged().subscribe(selected -> {
            // Fragments that do not implement HomeTabProvider never change the current tab.
            if (selected && fragment instanceof HomeTabProvider) {
                EventBusHelper.setCurrentTab(((HomeTabProvider) fragment).getTab());
            }
        }));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than injector gets null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        // The map has a single entry keyed by this class, and its value is null for any tag other
        // than injector.
        map.put(ThanosHomeTabPresenter.class, getObjectByTag(tag));
        return map;
    }
}
