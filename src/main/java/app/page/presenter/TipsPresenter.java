package app.page.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;

/**
 * A list page's loading, empty and error tips: shown by the page's TipsHelper as its list loads;
 * the loading tip is cleared when the page is unbound.
 */
public class TipsPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public RecyclerFragment<?> fragment;

    @Override
    public void onUnbind() {
        if (fragment != null && fragment.tipsHelper != null) {
            fragment.tipsHelper.hideLoading();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(TipsPresenter.class, getObjectByTag(tag));
        return map;
    }
}
