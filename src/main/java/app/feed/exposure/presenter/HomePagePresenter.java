/*
 * Logs a page enter under the tag "HomePage" each time the fragment reports becoming selected. The
 * message holds the page number given at construction and the fragment's url, for example "enter
 * page 2 " followed by the url.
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
 * A home feed page's log page (the page number it is logged under): its page enter is logged each time the page is selected.
 */
public class HomePagePresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;
    @Inject
    public PageEventSubject pageEvents;
    public final int page;

    public HomePagePresenter(int page) {
        this.page = page;
    }
    @Override
    public void onBind() {
        disposables.add(fragment.observePageSelectChanged().subscribe(selected -> {
            // Unselecting logs nothing, and nothing is logged at bind time unless the selection
            // observable itself emits then.
            if (selected) {
                Logger.info("HomePage", "enter page " + page + " " + fragment.getUrl());
            }
        }));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomePagePresenter.class, getObjectByTag(tag));
        return map;
    }
}
