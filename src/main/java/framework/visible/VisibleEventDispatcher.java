package framework.visible;

import org.greenrobot.eventbus.EventBus;

import app.visible.event.feed.FeedVisibleEvent;

/** Hands the feed cards' visibility events to the app's bus. */
public class VisibleEventDispatcher {
    public void dispatch(FeedVisibleEvent event) {
        EventBus.getDefault().post(event);
    }
}
