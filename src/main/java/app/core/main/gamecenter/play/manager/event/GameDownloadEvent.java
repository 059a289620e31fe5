package app.core.main.gamecenter.play.manager.event;

/**
 * The games' downloads are to be looked at again.
 */
public class GameDownloadEvent {
}
