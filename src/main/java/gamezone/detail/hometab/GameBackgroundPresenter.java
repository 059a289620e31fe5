/*
 * Colors the app bar behind a game page's header on each bind, using the injected header params:
 * transparent when the page sits inside the home page, otherwise the header background color.
 */
package gamezone.detail.hometab;

import android.graphics.Color;
import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import gamezone.detail.videotab.HeaderParams;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A game page's header background: dark on its own screen, none inside the game zone home.
 */
public class GameBackgroundPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public HeaderParams params;
    public View appBar;

    @Override
    public void doBindView(View rootView) {
        // onBind reads this view, so doBindView must have run first.
        appBar = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onBind() {
        appBar.setBackgroundColor(params.insertHome ? Color.TRANSPARENT : getResources().getColor(R.color.gzone_header_background));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        // The map always has this class as its key; the value is null for any tag other than
        // "injector".
        map.put(GameBackgroundPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
