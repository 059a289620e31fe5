/*
 * Release hangs on onDestroy alone, not on bind or unbind, and is keyed only by the injected id
 * string.
 */
package app.slideplay.feed;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.detail.fetcher.FetcherManager;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;

/** When the slide page closes, the fetchers of its feed are let go. */
public class SlidePlayFinishPresenter extends PresenterManager implements InjectorProvider {
    @Inject("SLIDE_PLAY_FETCHER_ID")
    public ValueHolder<String> fetcherId;

    @Override
    public void onDestroy() {
        // A null holder or a null id releases nothing, so a page that never set an id is skipped.
        if (fetcherId != null && fetcherId.get() != null) {
            FetcherManager.release(fetcherId.get());
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields a new FieldInjector; other tags yield null, which
        // getObjectsByTag stores under this class.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(SlidePlayFinishPresenter.class, getObjectByTag(tag));
        return map;
    }
}
