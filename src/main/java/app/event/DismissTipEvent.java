package app.event;

/**
 * Asks the home page to take its share tip away.
 */
public class DismissTipEvent {
}
