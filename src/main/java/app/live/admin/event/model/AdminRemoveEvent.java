package app.live.admin.event.model;

/** A user is no longer an admin of the room. */
public class AdminRemoveEvent {
    public final String userId;

    public AdminRemoveEvent(String userId) {
        this.userId = userId;
    }
}
