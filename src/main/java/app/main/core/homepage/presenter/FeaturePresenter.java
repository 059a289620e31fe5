/*
 * Ties the slide home's frame measuring to the bind cycle: onBind starts the frame monitor's
 * "SLIDE_HOME" section for the injected host's activity, and onUnbind stops that same section, so
 * the host must be injected before binding. For the "injector" tag it hands out a new field
 * injector, and for any other tag null.
 */
package app.main.core.homepage.presenter;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** While the slide home is bound its frames are measured, as one section of the frame monitor. */
public class FeaturePresenter extends PresenterManager implements InjectorProvider {
    @com.smile.gifshow.annotation.inject.annotation.Inject
    public app.home.slide.SlideHomeTabHostFragment host;

    @Override
    public void onBind() {
        app.perf.PerfMonitorManager.getInstance().frameMonitor.start("SLIDE_HOME", host.getActivity());
    }

    @Override
    public void onUnbind() {
        app.perf.PerfMonitorManager.getInstance().frameMonitor.stop("SLIDE_HOME", host.getActivity());
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        // The map always holds exactly one entry, keyed by this class, even when its value is
        // null.
        map.put(FeaturePresenter.class, getObjectByTag(tag));
        return map;
    }
}
