package live.gift.audience;

import live.audience.offline.SessionCallback;

/** The live session ends: the panel's prompt goes. */
class AudienceSessionCallback implements SessionCallback {
    final AudienceGiftPanel panel;

    AudienceSessionCallback(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSessionEnd() {
        panel.dismissPrompt();
    }
}
