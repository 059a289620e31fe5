package app.core.main.gamecenter.play.manager.event;

/**
 * The game list is to be refreshed.
 */
public class GameListRefreshEvent {
}
