package app.game.detail;

import android.util.SparseArray;

import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;

import java.util.ArrayList;
import java.util.List;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.model.GameInfo;
import app.inject.ValueHolder;
import j.a.a.v3.g0.attach.GameAttachListener;

/**
 * The games of a game video page, one inner video pager per game: which pager and attach
 * listener each position has, which game is selected, and who hears of a selection.
 */
public class GameSelectionRegistry {
    /** Hears when the selected game changes (from a swipe or from a video of another game). */
    public interface GameSelectionListener {
        void onSelected(GameDetailModel.GameDetailState state, boolean byPhotoSwitch);
    }

    /** The games, in page order (also read as the game list). */
    public List<GameInfo> games = new ArrayList<>();
    public List<GameInfo> gameList = games;
    /** The game the page was opened on, if any. */
    public String targetGameId;
    public GameDataFactory.PhotoSource dataSource;
    /** The page the games are shown on. */
    public androidx.fragment.app.Fragment fragment;
    @Provider
    public GameDetailModel globalParams;
    public int page;
    /** Page selection of the outer pager is passed on to the inner pagers. */
    public boolean syncSelection = true;
    @Provider("GAME_ITEM_SELECTED_LISTENER")
    public final List<GameSelectionListener> selectedListeners = new ArrayList<>();
    /** Hear when a video of another game comes on screen. */
    @Provider("GAME_ITEM_SELECTED_BY_VERTICAL")
    public final List<GameSelectionListener> verticalSelectedListeners = new ArrayList<>();
    /** Hear when the page is shown or left. */
    @Provider("GAME_PHOTO_ATTACH_LISTENER")
    public final List<GameAttachListener> photoAttachListeners = new ArrayList<>();
    @Provider("GAME_PHOTO_PAGE")
    public final ValueHolder<Integer> pageHolder = new ValueHolder<>(0);
    public final SparseArray<GamePhotoViewPager> viewPagers = new SparseArray<>();
    public final SparseArray<GameAttachListener> attachListeners = new SparseArray<>();
    public int selectedPosition = -1;

    public void setGames(List<GameInfo> games) {
        this.games = games;
        this.gameList = games;
    }

    public void registerViewPager(int position, GamePhotoViewPager viewPager) {
        viewPagers.put(position, viewPager);
    }

    public void registerAttachListener(int position, GameAttachListener listener) {
        attachListeners.put(position, listener);
    }

    /** The game at the position becomes the selected one: its pager plays. */
    public void selectPage(int position, boolean fromPager) {
        selectedPosition = position;
        GameAttachListener listener = attachListeners.get(position);
        if (listener != null) {
            listener.onAttach();
        }
        if (position >= 0 && position < games.size() && globalParams != null) {
            GameInfo game = games.get(position);
            GameDetailModel.GameDetailState state = globalParams.stateCache.get(game.mGameId);
            if (state == null) {
                state = new GameDetailModel.GameDetailState(game);
            }
            globalParams.setState(state);
            for (GameSelectionListener selectionListener : new ArrayList<>(selectedListeners)) {
                selectionListener.onSelected(state, false);
            }
        }
    }

    public void unselectPage(int position, boolean fromPager) {
        GameAttachListener listener = attachListeners.get(position);
        if (listener != null) {
            listener.onDetached();
        }
    }
}
