package feed.share.card;

import app.platform.share.ShareDispatcher;

/**
 * Told where a card's share went: from then on the card hears the take-same events of its photo
 * (same frame, follow shoot, KTV chorus chosen on the share panel).
 */
class ShareOperationListener implements ShareDispatcher.Listener {
    final PhotoShareParams params;

    ShareOperationListener(PhotoShareParams params) {
        this.params = params;
    }

    @Override
    public void onDispatched(String channel, Object handler) {
        params.eventBusToggle.setEnabled(true);
    }
}
