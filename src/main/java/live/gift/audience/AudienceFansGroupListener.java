package live.gift.audience;

import live.gift.fansstate.FansGroupStateModel;

/** Joining or leaving the fans group changes what the page shows: it is told again. */
class AudienceFansGroupListener implements FansGroupStateModel.FansGroupListener {
    final AudienceGiftPanel panel;

    AudienceFansGroupListener(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFansGroupStateChanged(boolean joined) {
        panel.refreshGiftPage();
    }
}
