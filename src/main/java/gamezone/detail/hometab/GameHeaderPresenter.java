/*
 * Fills a game page's header with the game's icon, display name and subscriber count, all read
 * from the injected header params, and does nothing while those params carry no game info.
 */
package gamezone.detail.hometab;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;

import gamezone.detail.videotab.HeaderParams;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A game page's header: the game's icon and name, and its subscribers.
 */
public class GameHeaderPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public HeaderParams params;
    public KwaiImageView iconView;
    public TextView nameView;
    public TextView countView;

    @Override
    public void doBindView(View rootView) {
        iconView = rootView.findViewById(R.id.game_header_icon);
        nameView = rootView.findViewById(R.id.game_header_name);
        countView = rootView.findViewById(R.id.game_header_count);
    }

    @Override
    public void onBind() {
        // Without game info every view keeps what it showed before, until a later bind brings
        // fetched data.
        if (params.gameInfo == null) {
            return;
        }
        nameView.setText(params.gameInfo.getDisplayGameName());
        iconView.bindUrl(params.gameInfo.mIconUrl);
        // The fetched subscription count wins; with no subscribe info, as on the first bind, the
        // count carried by game info is used.
        long count = params.subscribeInfo != null ? params.subscribeInfo.mSubscribedCount : params.gameInfo.mSubscribedCount;
        // The count, cast to int, picks the plural form and is also the format argument, so 1
        // gives the singular text and 5 the plural.
        countView.setText(getResources().getQuantityString(R.plurals.gzone_subscribed_count, (int) count, count));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameHeaderPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
