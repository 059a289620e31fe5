package app.main.client.relation;

import androidx.annotation.Nullable;

/**
 * News of the follow tab: a new value for its feeds (value), or the exposure and unread count of
 * its updates.
 */
public class FollowEvents {
    @Nullable
    public final Object value;
    @Nullable
    public Object exposure;
    @Nullable
    public Integer unreadCount;

    public FollowEvents(@Nullable Object value) {
        this.value = value;
    }
}
