package app.gamecenter.detail.model;

import java.util.HashMap;
import java.util.Map;

import app.game.model.video.GameAttachCallback;
import app.game.task.GameTaskParams;
import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.model.GameInfo;
import app.gamecenter.model.GameShowConfig;
import app.gamecenter.model.PhotoModel;

/**
 * What the pages and presenters of the game video pager share: which page and tab they belong
 * to, the video on screen, the game it is about (its state, also read as the current and detail
 * state) and the banner, tip and broadcast records of the games.
 */
public class GameDetailModel {
    /** A game's state on the video page: the game and its videos. */
    public static class GameDetailState {
        /** The game the state was made for. */
        public final GameInfo defaultGame;
        /** The game shown now (a quality-select page can switch it to another game). */
        public GameInfo currentGame;
        /** The game's full info, once it has been loaded (the brief info until then). */
        public GameInfo detailInfo;
        public GameInfo gameInfo;
        public GameInfo briefInfo;
        /** The game of the page's top tab, if the page is a game's tab. */
        public GameInfo topTabGameInfo;
        public GameTaskParams taskParams;
        public GameDataFactory data;
        /** The key the game's videos are registered under. */
        public String dataKey;

        public GameDetailState(GameInfo game) {
            defaultGame = game;
            currentGame = game;
            detailInfo = game;
            gameInfo = game;
            briefInfo = game;
            dataKey = game == null ? null : game.mGameId;
        }
    }

    /** Which game's videos the page was opened on. */
    public static class DetailParams {
        public String gameId;
    }

    /** Keeps the video's sound as it is while locked (mute events are ignored). */
    public static class MuteLock {
        public boolean locked;

        public boolean isLocked() {
            return locked;
        }
    }

    /** The page's kind: 6 and 7 are a game's own video tabs, others the video feed. */
    public int pageType;
    public int pageId;
    public int tabId;
    public int position;
    public int source;
    public int pageSource;
    /** A positive value places the page's top guideline. */
    public int guideBegin;
    public String extraParams;
    public boolean hasBottomBar;
    public boolean hasBottomPanel;
    public boolean hintDisabled;
    public int broadcastShowCount;
    public final DetailParams detailParams = new DetailParams();
    public final MuteLock muteLock = new MuteLock();
    public GameAttachCallback muteState = new GameAttachCallback();
    public PhotoModel photo;
    public PhotoModel currentPhoto;
    public GameDetailState state;
    public GameDetailState detailState;
    public GameDetailState currentState;
    public final Map<String, GameDetailState> stateCache = new HashMap<>();
    public final Map<String, GameShowConfig.GameShowRecord> showRecords = new HashMap<>();
    public final Map<String, Object> tipRecords = new HashMap<>();

    /** The game on screen: its state is what every presenter reads. */
    public void setState(GameDetailState state) {
        this.state = state;
        this.detailState = state;
        this.currentState = state;
        if (state != null && state.defaultGame != null) {
            stateCache.put(state.defaultGame.mGameId, state);
        }
    }

    /** The video on screen. */
    public void setPhoto(PhotoModel photo) {
        this.photo = photo;
        this.currentPhoto = photo;
    }
}
