package app.main.client.relation;

import androidx.annotation.Nullable;

import app.model.RedPointFeed;

/**
 * News of the follow tab: a new value for its feeds (value), the red point feeds to show (the one
 * for the selected follow page and the default one), or the exposure and unread count of its
 * updates.
 */
public class FollowEvents {
    /** The follow tab was tapped to refresh its page. */
    public static final FollowEvents TAB_REFRESH = new FollowEvents("TAB_REFRESH");

    @Nullable
    public final Object value;
    @Nullable
    public Object exposure;
    @Nullable
    public Integer unreadCount;
    @Nullable
    public RedPointFeed selectedFeed;
    @Nullable
    public RedPointFeed defaultFeed;

    public FollowEvents(@Nullable Object value) {
        this.value = value;
    }
}
