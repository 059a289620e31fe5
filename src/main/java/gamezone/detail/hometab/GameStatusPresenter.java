/*
 * Shows on the subscribe button whether the user follows the game, switching the button's text and
 * selected state together.
 */
package gamezone.detail.hometab;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.game.subscribe.SubscribeStatus;
import gamezone.detail.videotab.HeaderParams;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A game page's subscribe button: whether the user subscribes to the game.
 */
public class GameStatusPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public HeaderParams params;
    public TextView statusView;

    @Override
    public void doBindView(View rootView) {
        statusView = rootView.findViewById(R.id.game_subscribe);
    }

    @Override
    public void onBind() {
        // Missing game info counts as not subscribed, so the button then shows the subscribe text.
        boolean subscribed = params.gameInfo != null && params.gameInfo.mSubscribeStatus == SubscribeStatus.subscribed;
        statusView.setText(subscribed ? R.string.gzone_subscribed : R.string.gzone_subscribe);
        // selected mirrors the subscribed state, so any state-based styling follows the text.
        statusView.setSelected(subscribed);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameStatusPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
