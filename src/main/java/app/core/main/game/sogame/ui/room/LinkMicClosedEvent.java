package app.core.main.game.sogame.ui.room;

/**
 * The voice chat of the game's room is to be closed.
 */
public class LinkMicClosedEvent {
}
