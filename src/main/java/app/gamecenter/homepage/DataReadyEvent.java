package app.gamecenter.homepage;

/**
 * The game home's first data has arrived.
 */
public class DataReadyEvent {
}
