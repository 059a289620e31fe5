package app.live.admin.event.model;

/** A user is no longer a super admin of the room. */
public class SuperAdminRemoveEvent {
    public final String userId;

    public SuperAdminRemoveEvent(String userId) {
        this.userId = userId;
    }
}
