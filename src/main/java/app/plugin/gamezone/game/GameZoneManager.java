package app.plugin.gamezone.game;

import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.biz.feed.game.router.GameZoneRouter;
import app.core.utility.Logger;
import app.gamezone.GameZoneConfig;
import app.network.ResponseMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The user's games of the game zone: every game, the ones the user added (their often watched
 * games, first), whether the games page is being edited and whether the zone's switch is on.
 */
public class GameZoneManager {
    static final GameZoneManager INSTANCE = new GameZoneManager();

    /** Hears the games change and the editing start or end. */
    public interface Listener {
        void onGamesChanged();

        void onEditingChanged(boolean editing);
    }

    public final List<GameZoneModels.GameInfo> games = new ArrayList<>();
    public final Set<GameZoneModels.GameInfo> addedGames = new LinkedHashSet<>();
    public final List<Listener> listeners = new ArrayList<>();
    public boolean editing;
    public boolean switchEnabled;

    public static GameZoneManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the games: the added ones first, then the rest. */
    public void loadGames() {
        ResponseMapper.unwrap(GameZoneRouter.getApi().getHomeNavigation("all", ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setGames, error -> Logger.error("GameZoneManager", "Loading games failed", error));
    }

    public void setGames(GzoneHomeNavigationGameResponse response) {
        games.clear();
        addedGames.clear();
        addedGames.addAll(response.mInterestGames);
        games.addAll(addedGames);
        for (GameZoneModels.GameInfo game : response.getItems()) {
            if (!addedGames.contains(game)) {
                games.add(game);
            }
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onGamesChanged();
        }
    }

    /** Moves a game to another place of the list. */
    public void moveGame(int from, int to) {
        games.add(to, games.remove(from));
    }

    public void startEditing() {
        setEditing(true);
    }

    public void stopEditing() {
        setEditing(false);
    }

    void setEditing(boolean editing) {
        this.editing = editing;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onEditingChanged(editing);
        }
    }

    public void setSwitchEnabled(boolean enabled) {
        switchEnabled = enabled;
        GameZoneConfig.preferences.edit().putBoolean("switch_enabled", enabled).apply();
    }
}
