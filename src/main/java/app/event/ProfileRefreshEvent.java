package app.event;

/**
 * Asks the pages showing a user (its profile, the user lists) to refresh its special follow: the
 * lists take it back for the user named, the profile toggles it.
 */
public class ProfileRefreshEvent {
    public String userId;

    public ProfileRefreshEvent() {
    }

    public ProfileRefreshEvent(String userId) {
        this.userId = userId;
    }
}
