package app.event;

/**
 * Posted when the user signs out. silent: signed out without telling the user; loggedIn: whether
 * someone is still signed in (switching accounts).
 */
public class LogoutEvent {
    public final boolean silent;
    public final boolean loggedIn;

    public LogoutEvent(boolean silent, boolean loggedIn) {
        this.silent = silent;
        this.loggedIn = loggedIn;
    }
}
