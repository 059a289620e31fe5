package app.gamecenter.homepage;

/**
 * The game home is loading its data again.
 */
public class ReloadEvent {
}
