package app.nearby.topic.feeds;

import app.platform.share.ShareDispatcher;

/**
 * Told where a card's share went: from then on the card hears the take-same events of its photo
 * (same frame, follow shoot, KTV chorus chosen on the share panel).
 */
public class FeedShareListener implements ShareDispatcher.Listener {
    public final FeedShareContext context;

    public FeedShareListener(FeedShareContext context) {
        this.context = context;
    }

    @Override
    public void onDispatched(String channel, Object handler) {
        try {
            context.eventBusToggle.accept(true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
