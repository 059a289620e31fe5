/*
 * Mirrors each navigation response into the shared tab list cache. The "all games" button saves
 * the show-all flag and posts a game-selected event that carries the latest response. Navigation
 * data comes from the state's subject, and the button is bound in doBindView before onBind uses
 * it.
 */
package gamezone.feed.cover;

import android.view.View;

import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.gamezone.GameZoneConfig;
import app.gamezone.event.GameSelectedEvent;
import app.gamezone.home2.PresenterState;
import app.gamezone.home2.TabListHolder;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * The game zone home's games: each navigation keeps the list of every game, and the "all games"
 * button gives every game a tab.
 */
public class GameZoneTabPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PresenterState state;
    @Inject
    public TabListHolder tabListHolder;
    public View allGamesButton;
    public GzoneHomeNavigationGameResponse response;

    @Override
    public void doBindView(View rootView) {
        allGamesButton = rootView.findViewById(com.smile.gifmaker.R.id.gamezone_all_games);
    }

    @Override
    public void onBind() {
        disposables.add(state.navigationSubject.subscribe(navigation -> {
            // Kept in a field so the button can send the most recent response; until the first
            // emission it stays null.
            response = (GzoneHomeNavigationGameResponse) navigation;
            // The list is cleared before refilling, so a null response or null items leaves it
            // empty rather than holding an earlier list.
            tabListHolder.cache.items.clear();
            if (response != null && response.getItems() != null) {
                tabListHolder.cache.items.addAll(response.getItems());
            }
        }));
        allGamesButton.setOnClickListener(v -> {
            // The flag is saved before the event is posted, so handlers that read it already see
            // true.
            GameZoneConfig.setShowAllGames(true);
            GameSelectedEvent event = new GameSelectedEvent();
            // This may be null if no navigation has arrived yet.
            event.response = response;
            event.showAllGames = true;
            EventBus.getDefault().post(event);
        });
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameZoneTabPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
