package app.core.main.gamecenter.sogame.search.event;

/**
 * The game center tab's games were fetched anew.
 */
public class GameCenterUpdateEvent {
}
