package app.gamecenter.homepage;

/**
 * Asks the game home to load its data again.
 */
public class ZtGameHomeRefreshEvent {
}
