package app.live.admin.event.model;

/** A user's admin role changed: 1 to super admin, 2 to admin, anything else to none. */
public class AdminChangeEvent {
    public final String userId;
    public final int changeType;

    public AdminChangeEvent(String userId, int changeType) {
        this.userId = userId;
        this.changeType = changeType;
    }
}
