package gamezone.detail.header;

import android.view.View;

import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.ArrayList;
import java.util.List;

import gamezone.tabpage.TabPage;

/**
 * What a game's video tab hands its tag header presenters: the game and its tags, which is
 * selected, the header's views, and who hears a tag picked.
 */
public class GameTagHeaderContext {
    public final TabInfo tabInfo = new TabInfo();
    public View stubView;
    public View headerView;
    public boolean presenterState;
    public TabPage.Updatable tabPage;
    public OnTagSelectedListener onTagSelectedListener;

    /** Hears a tag picked in the header, with its place. */
    public interface OnTagSelectedListener {
        void onTagSelected(GameZoneModels.GameTagCategory tag, int index);
    }

    /** The tab's game, title and tags. */
    public static class TabInfo {
        public GameZoneModels.GameInfo gameInfo;
        public boolean pullToRefreshEnabled = true;
        public String homeTabName;
        public String title;
        public final List<GameZoneModels.GameTagCategory> tags = new ArrayList<>();
        public int selectedIndex;

        public void setGameInfo(GameZoneModels.GameInfo gameInfo) {
            this.gameInfo = gameInfo;
        }

        public String getGameId() {
            return gameInfo == null ? null : gameInfo.mGameId;
        }
    }
}
