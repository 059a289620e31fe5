package app.gamecenter.videopublish.event;

/**
 * Asks the publish page to show its list that can be refreshed (the user's own videos).
 */
public class SelectPageEvent {
}
