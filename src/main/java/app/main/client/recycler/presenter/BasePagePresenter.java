/*
 * Subscribes to the injected page's selection changes while bound and logs a page enter each time
 * the page becomes selected.
 */
package app.main.client.recycler.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;

/**
 * A list page's log: its page enter is logged when it is selected.
 */
public class BasePagePresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public app.page.tab.BaseFragment fragment;

    @Override
    public void onBind() {
        disposables.add(fragment.observePageSelectChanged().subscribe(selected -> {
            if (selected) {
                // Logged on every selection, so switching back to the page logs it again.
                fragment.logPageEnter(1);
            }
        }));
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    /**
     * Holds one entry keyed by this class, containing the FieldInjector for "injector", or null
     * otherwise.
     */
    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(BasePagePresenter.class, getObjectByTag(tag));
        return map;
    }
}
