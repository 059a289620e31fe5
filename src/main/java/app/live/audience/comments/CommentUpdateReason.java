package app.live.audience.comments;

/** Why a property of the comment list changed. */
public enum CommentUpdateReason {
    DEFAULT,
    CONFIGURATION_CHANGED
}
