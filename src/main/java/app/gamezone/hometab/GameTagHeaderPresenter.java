/*
 * On bind, writes the injected context's tab title into the header view's title TextView. Both
 * lookup methods give a new FieldInjector for the tag "injector" and null for any other tag.
 */
package app.gamezone.hometab;

import android.widget.TextView;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import gamezone.detail.header.GameTagHeaderContext;
import mvps.presenter.PresenterManager;

/**
 * The title of a game's video tab header.
 */
public class GameTagHeaderPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Must be injected before onBind, which reads headerView and tabInfo from it.
     */
    @Inject
    public GameTagHeaderContext context;

    @Override
    public void onBind() {
        // findViewById returns null if the header layout lacks this id, and setText then throws.
        TextView title = context.headerView.findViewById(com.smile.gifmaker.R.id.game_tag_header_title);
        title.setText(context.tabInfo.title);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // A null tag throws here, because equals is called on the tag itself.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameTagHeaderPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
