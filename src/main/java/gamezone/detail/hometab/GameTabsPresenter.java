/*
 * Hands the page's view pager to the shared tab indicator helper on each bind, so the indicator
 * can switch pages.
 */
package gamezone.detail.hometab;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import gamezone.detail.videotab.HeaderParams;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A game page's tabs: the arrow to the videos switches the page's pager.
 */
public class GameTabsPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public HeaderParams params;

    @Override
    public void onBind() {
        // Both objects come from the injected params, and the helper is repointed on every bind,
        // so it always uses the bound fragment's pager.
        params.indicatorHelper.pager = params.fragment.viewPager;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameTabsPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
