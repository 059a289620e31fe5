package app.framework.event;

/**
 * Posted when the app goes to the background.
 */
public class ViewEvent {
}
