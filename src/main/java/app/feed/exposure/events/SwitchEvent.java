package app.feed.exposure.events;

import androidx.annotation.Nullable;

import app.model.RedPointFeed;

/**
 * Tells the nasa home how its follow switch shows the follow tab's news: flag 1 hides the red line,
 * mask whether the switch mask shows, with the red point feed (none for a reset).
 */
public class SwitchEvent {
    public final int flag;
    public final boolean showMask;
    @Nullable
    public final RedPointFeed feed;

    public SwitchEvent(int flag, boolean showMask) {
        this(flag, showMask, null);
    }

    public SwitchEvent(int flag, boolean showMask, @Nullable RedPointFeed feed) {
        this.flag = flag;
        this.showMask = showMask;
        this.feed = feed;
    }
}
