package app.live.common.model;

/**
 * A user's role in a live room, by the number the server gives it: a viewer, the anchor, an
 * admin or a super admin.
 */
public enum UserRole {
    AUDIENCE,
    PUSHER,
    ADMIN,
    SUPER_ADMIN;

    /** The role of the number; a viewer for an unknown one. */
    public static UserRole fromInt(int value) {
        return value >= 0 && value < values().length ? values()[value] : AUDIENCE;
    }
}
