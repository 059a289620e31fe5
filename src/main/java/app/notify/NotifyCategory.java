package app.notify;

/**
 * The kinds of notices the user gets.
 */
public enum NotifyCategory {
    NEW_FOLLOWER,
    NEW_MOMENT_FOLLOWING,
    NEW_SHARE_OPENED,
    NEW_TRAFFIC_SHARE_OPENED_AUTHOR,
    NEW_TRAFFIC_SHARE_OPENED_SHARER
}
