package app.live.common.model;

/**
 * A user's role in a live room, by the number the server gives it (its ordinal): a viewer (0), a
 * super admin (1), an admin (2) or the anchor (3).
 */
public enum UserRole {
    AUDIENCE,
    SUPER_ADMIN,
    ADMIN,
    PUSHER;

    /** The role of the number; a viewer for an unknown one. */
    public static UserRole fromInt(int value) {
        return value >= 0 && value < values().length ? values()[value] : AUDIENCE;
    }
}
