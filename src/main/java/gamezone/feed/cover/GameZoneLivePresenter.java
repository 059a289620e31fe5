package gamezone.feed.cover;

import android.text.TextUtils;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.gamezone.home2.GameZoneHomeFragment;
import app.gamezone.home2.PresenterState;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A new intent of the game zone home that recommends a live stream brings the hot tab, where the
 * stream is, to the front.
 */
public class GameZoneLivePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PresenterState state;

    @Override
    public void onBind() {
        disposables.add(state.intentSubject.subscribe(intent -> {
            if (!TextUtils.isEmpty(intent.getStringExtra("recoLiveStreamId"))) {
                ((GameZoneHomeFragment) state.fragment).selectGame(null, true);
            }
        }));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameZoneLivePresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
