package app.home.event;

/**
 * Asks the home page to refresh: its top bar and avatar, and its feed pages reload.
 */
public class HomeRefreshEvent {
}
