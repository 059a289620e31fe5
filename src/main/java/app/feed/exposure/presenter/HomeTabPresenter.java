/*
 * Makes the tab given at construction the current tab, through EventBusHelper, whenever the
 * fragment becomes selected. It subscribes to later selection changes and also checks the
 * selection at bind time.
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
import app.feed.exposure.HomeTab;
import app.post.EventBusHelper;
/**
 * A home feed page's tab: while the page is the selected one, its tab is the home's current tab.
 */
public class HomeTabPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;
    @Inject
    public PageEventSubject pageEvents;
    public final HomeTab tab;

    public HomeTabPresenter(HomeTab tab) {
        this.tab = tab;
    }
    @Override
    public void onBind() {
        disposables.add(fragment.observePageSelectChanged().subscribe(selected -> {
            if (selected) {
                EventBusHelper.setCurrentTab(tab);
            }
        }));
        // Covers a page that is already selected when bound; without this check, the current tab
        // would only be set once a selection change arrives. Unselecting never clears the current
        // tab here.
        if (fragment.isPageSelect()) {
            EventBusHelper.setCurrentTab(tab);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeTabPresenter.class, getObjectByTag(tag));
        return map;
    }
}
