/*
 * Listens on the page state's lab pop-up subject and shows the game lab tip as a toast for each
 * true value. The state arrives by injection, and the presenter also supplies a field injector for
 * the tag "injector".
 */
package gamezone.feed.cover;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.gamezone.home2.PresenterState;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import net.toast.ToastUtil;

/**
 * When the server says so, the game zone home pops up its game lab tip.
 */
public class GameZoneGameLabPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PresenterState state;

    @Override
    public void onBind() {
        // The subscription goes into disposables, the presenter's set of subscriptions. Every true
        // emission shows the tip again, and false values are ignored.
        disposables.add(state.labPopUpSubject.subscribe(show -> {
            if (show) {
                ToastUtil.show(com.smile.gifmaker.R.string.gzone_game_lab_tip);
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
        map.put(GameZoneGameLabPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
