/*
 * Clears slot 2 of the nasa environment each time the injected fragment reports that it became
 * selected. The environment comes through the constructor and may be null, in which case
 * selections do nothing. Deselections never touch the slot.
 */
package app.main.client.follow.feeds.presenter.nasa;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;

/**
 * The follow feeds in the nasa home: while the page is selected, the follow tab's badge is cleared.
 */
public class NasaEnvPresenter extends PresenterManager implements app.inject.InjectorProvider {
    public final app.main.client.nasa.NasaEnv nasaEnv;
    @Inject
    public app.page.tab.BaseFragment fragment;

    public NasaEnvPresenter(app.main.client.nasa.NasaEnv nasaEnv) {
        this.nasaEnv = nasaEnv;
    }

    @Override
    public void onBind() {
        disposables.add(fragment.observePageSelectChanged().subscribe(selected -> {
            // The slot is looked up again on every emission rather than once, so a null slot skips
            // only that emission.
            app.main.client.nasa.NasaEnv.Slot slot = nasaEnv == null ? null : nasaEnv.getSlot(2);
            if (selected && slot != null) {
                slot.clear();
            }
        }));
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(NasaEnvPresenter.class, getObjectByTag(tag));
        return map;
    }
}
