package app.live.audience.comments;

/** The priority a margin of the chat's list is asked for with. */
public enum MarginPriority {
    DEFAULT,
    CHAT
}
