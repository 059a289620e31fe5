package app.feed.exposure.event;

import androidx.annotation.Nullable;

/**
 * New works of the people the user follows: how many, whether there is an update to show, the
 * red point's info as the server sent it (JSON), and the tip payload to show over the follow
 * tab's badge. replace says a tip replaces the badge.
 */
public class FollowUpdateEvent {
    public int count;
    public boolean hasUpdate;
    public boolean replace;
    @Nullable
    public Object redPointInfo;
    @Nullable
    public Object payload;

    public FollowUpdateEvent(int count, boolean hasUpdate) {
        this.count = count;
        this.hasUpdate = hasUpdate;
    }
}
