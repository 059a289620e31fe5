package app.live.admin.event.model;

/** A user was made a super admin of the room. */
public class SuperAdminAddEvent {
    public final String userId;

    public SuperAdminAddEvent(String userId) {
        this.userId = userId;
    }
}
