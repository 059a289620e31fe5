package app.core.main.feed;

/** The user moved a home feed page's list by hand. */
public class UserInteractEvent {
}
