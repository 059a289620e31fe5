package app.gamezone.event;

/**
 * Asks the game zone's tab pages to refresh: whether to refresh at all, at once even when the page
 * is not shown, whether the zone sits inside the game center, whether to show all games, and how a
 * change of interests went (success, interestChanged, finishPage).
 */
public class TabRefreshEvent {
    public boolean refresh;
    public boolean immediate;
    public boolean insertInGameCenter;
    public boolean showAllGames;
    public boolean success;
    public boolean interestChanged;
    public boolean finishPage;
    public com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse response;
    public com.yxcorp.gifshow.gamezone.model.GameZoneModels.GameInfo gameInfo;
}
