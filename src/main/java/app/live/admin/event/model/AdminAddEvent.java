package app.live.admin.event.model;

/** A user was made an admin of the room. */
public class AdminAddEvent {
    public final String userId;

    public AdminAddEvent(String userId) {
        this.userId = userId;
    }
}
