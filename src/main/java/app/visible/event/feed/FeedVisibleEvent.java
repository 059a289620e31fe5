package app.visible.event.feed;

import android.view.View;

import com.kwai.framework.model.feed.BaseFeed;

/** A feed's card is on screen: how much of its height the screen shows below its top (may pass 1). */
public class FeedVisibleEvent {
    public final BaseFeed feed;
    public final float visibleRatio;
    public View view;

    public FeedVisibleEvent(BaseFeed feed, float visibleRatio) {
        this.feed = feed;
        this.visibleRatio = visibleRatio;
    }
}
