package app.core.model.game;

/**
 * A game the user downloaded, kept in the app's preferences as part of a JSON list.
 */
public class GameDownloadItem {
}
