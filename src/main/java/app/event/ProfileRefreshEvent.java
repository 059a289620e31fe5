package app.event;

/** Asks the profile pages to toggle the shown user's special follow again (as a menu of the user's list does). */
public class ProfileRefreshEvent {
}
